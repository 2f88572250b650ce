package fennevio.apps.screen.ui;

/**
 * Whether a shot has been saved since the app started.
 */
public final class ScreenshotStatus
{
	static boolean taken;

	public static void setTaken( boolean value )
	{
		taken = value;
	}
}
