/*
 * Callback that ShakeDetector invokes each time it detects a shake.
 */
package fennevio.apps.screen.util;

public interface ShakeListener {
	void onShake();
}
