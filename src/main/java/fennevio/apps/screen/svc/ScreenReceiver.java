package fennevio.apps.screen.svc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the service when the screen goes off or comes back on.
 */
final class ScreenReceiver extends BroadcastReceiver
{
	private final SnapperService service;

	ScreenReceiver( SnapperService service )
	{
		this.service = service;
	}

	@Override
	public void onReceive( Context context, Intent intent )
	{
		service.screenOn = Intent.ACTION_SCREEN_ON.equals( intent.getAction() );
		service.handleScreenToggle();
	}
}
