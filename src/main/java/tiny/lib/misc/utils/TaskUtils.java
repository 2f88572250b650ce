/*
 * Runs each BackgroundTask on one shared cached pool, which reuses idle threads.
 */
package tiny.lib.misc.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils
{
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void run( BackgroundTask task )
	{
		executor.execute( task );
	}
}
