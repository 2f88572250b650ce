package fennevio.apps.screen.util;

import fennevio.apps.screen.svc.SnapperService;

import tiny.lib.misc.app.AppContext;

public final class AppSetup
{
	/** Arms the capture service, so that the triggers chosen in settings are live. */
	public static void init()
	{
		AppContext.context.startService( SnapperService.buildIntent( SnapperService.Actions.start ) );
	}
}
