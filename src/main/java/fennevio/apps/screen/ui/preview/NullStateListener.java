/*
 * Ignores every state change, for callers that need a listener but no reaction.
 */
package fennevio.apps.screen.ui.preview;

import fennevio.apps.screen.util.StateListener;

public final class NullStateListener implements StateListener {
	@Override
	public final void onStateChanged(final int action, final String info) {
		
	}
}
