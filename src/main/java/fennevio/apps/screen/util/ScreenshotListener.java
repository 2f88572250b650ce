package fennevio.apps.screen.util;

/**
 * The application's screenshot listener, registered with Misc under this class.
 */
public abstract class ScreenshotListener
{
}
