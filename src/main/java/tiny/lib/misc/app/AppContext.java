package tiny.lib.misc.app;

import android.content.Context;

/**
 * The application context, set by the application class when it is created.
 */
public final class AppContext
{
	public static Context context;
}
