/*
 * On setup, registers a ScreenshotListener bridge pointing back to this snapshoter, after the base
 * setup has run. normalize returns every code unchanged.
 */
package fennevio.apps.screen.pro1;

import fennevio.apps.screen.SnapshoterBase;
import fennevio.apps.screen.util.ScreenshotListener;

import tiny.lib.misc.Misc;

public class SnapshoterFull extends SnapshoterBase {
	@Override
	protected final void onSetup() {
		super.onSetup();

		Misc.register( ScreenshotListener.class, new SnapshoterBridge( this ) );
	}

	@Override
	public final int normalize( int code )
	{
		return code;
	}
}
