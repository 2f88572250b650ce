package tiny.lib.misc;

import android.content.Context;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A class-keyed registry of shared objects, and small helpers.
 */
public final class Misc
{
	private static final Map<Class<?>, Object> registry = new ConcurrentHashMap<Class<?>, Object>();

	public static <T> void register( Class<T> type, T instance )
	{
		registry.put( type, instance );
	}

	public static <T> T get( Class<T> type )
	{
		return type.cast( registry.get( type ) );
	}

	public static String nameOf( Class<?> cls )
	{
		return cls.getName();
	}

	public static boolean isUiThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Resolves a reference written as "R.type.name" in an annotation to its resource id; 0 when
	 * there is no such resource.
	 */
	public static int resId( Context context, String ref )
	{
		String[] parts = ref.split( "\\." );
		return context.getResources().getIdentifier( parts[2], parts[1], context.getPackageName() );
	}
}
