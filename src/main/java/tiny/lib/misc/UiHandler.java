/*
 * Posts, delays and cancels runnables on the main looper through one Handler that all callers
 * share.
 */
package tiny.lib.misc;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread.
 */
public final class UiHandler
{
	private static Handler handler;

	private static synchronized Handler handler()
	{
		// The handler is made on first use and again whenever its looper is not the main one. The
		// method is synchronized, so two threads can't each create one.
		if ( handler == null || handler.getLooper() != Looper.getMainLooper() )
			handler = new Handler( Looper.getMainLooper() );

		return handler;
	}

	public static void post( Runnable task )
	{
		handler().post( task );
	}

	public static void postDelayed( Runnable task, long delayMillis )
	{
		handler().postDelayed( task, delayMillis );
	}

	public static void remove( Runnable task )
	{
		handler().removeCallbacks( task );
	}
}
