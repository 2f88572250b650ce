package fennevio.apps.screen.util;

/**
 * Told of each step of a shot: action is an ActionType value, info the saved file's path where
 * there is one.
 */
public interface StateListener
{
	void onStateChanged( int action, String info );
}
