/*
 * Wraps a SnapshoterFull owner in a ScreenshotListener and keeps a reference back to it.
 */
package fennevio.apps.screen.pro1;

import fennevio.apps.screen.util.ScreenshotListener;

final class SnapshoterBridge extends ScreenshotListener
{
	final SnapshoterFull owner;

	SnapshoterBridge( SnapshoterFull owner )
	{
		this.owner = owner;
	}
}
