/*
 * Reports whether a service is running by scanning the ActivityManager's running services for one
 * whose component class name equals className.
 */
package tiny.lib.misc.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceUtils
{
	/** Whether a service of the given class name is running. */
	@SuppressWarnings("deprecation")
	public static boolean isRunning( Context context, String className )
	{
		ActivityManager am = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );

		// Integer.MAX_VALUE asks for the whole list, so no running service is cut off.
		for ( ActivityManager.RunningServiceInfo info : am.getRunningServices( Integer.MAX_VALUE ) )
			if ( className.equals( info.service.getClassName() ) )
				return true;

		return false;
	}
}
