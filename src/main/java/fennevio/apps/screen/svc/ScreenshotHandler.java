package fennevio.apps.screen.svc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import tiny.lib.misc.UiHandler;

/**
 * Runs on the service's "snapper" thread. Message 1 takes the shot; message 2 is a countdown
 * tick whose arg1 is the seconds shown before it: it shows one less and ticks again a second
 * later, or at zero hides the countdown and then takes the shot.
 */
final class ScreenshotHandler extends Handler
{
	private final SnapperService service;

	ScreenshotHandler( SnapperService service, Looper looper )
	{
		super( looper );
		this.service = service;
	}

	@Override
	public void handleMessage( Message msg )
	{
		if ( msg.what == 1 )
			service.takeScreenshot( 0 );
		else
			if ( msg.what == 2 )
			{
				final int left = msg.arg1 - 1;

				if ( left > 0 )
				{
					UiHandler.post( () -> service.updateCountdown( left ) );
					sendMessageDelayed( obtainMessage( 2, left, 0 ), 1000 );
				}
				else
					UiHandler.post( () -> {
						service.updateCountdown( 0 );
						sendEmptyMessage( 1 );
					} );
			}
	}
}
