package tiny.lib.misc.system;

import tiny.lib.log.Logger;

/**
 * Reads Android system properties; "" when a property is unset or can't be read.
 */
public final class SystemProps
{
	public static String get( String key )
	{
		try
		{
			return (String) Class.forName( "android.os.SystemProperties" ).getMethod( "get", String.class, String.class ).invoke( null, key, "" );
		}
		catch ( ReflectiveOperationException e )
		{
			Logger.warn( "SystemProps.get(%s): %s", key, e );
			return "";
		}
	}
}
