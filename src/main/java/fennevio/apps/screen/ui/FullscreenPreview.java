/*
 * Listens for shot steps and, only on SAVED, opens the path given as info in PreviewActivity with
 * noCancel false, so cancel stays visible.
 */
package fennevio.apps.screen.ui;

import fennevio.apps.screen.util.ActionType;
import fennevio.apps.screen.util.StateListener;

import tiny.lib.misc.app.AppContext;

/**
 * Opens the saved shot in PreviewActivity.
 */
public final class FullscreenPreview implements StateListener
{
	@Override
	public final void onStateChanged( final int action, final String info )
	{
		if ( action == ActionType.SAVED )
			AppContext.context.startActivity( PreviewActivity.createIntent( info, false ) );
	}
}
