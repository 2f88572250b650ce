package fennevio.apps.screen.util;

import tiny.lib.log.Logger;

/**
 * Stand-in for the analytics service, which is not part of this build: it only logs the screen
 * that was opened.
 */
public final class Tracker
{
	public static void track()
	{
		Logger.debug( "track %s", new Throwable().getStackTrace()[1].getClassName() );
	}
}
