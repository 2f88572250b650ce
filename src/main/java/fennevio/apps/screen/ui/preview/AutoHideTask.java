package fennevio.apps.screen.ui.preview;

/**
 * Takes the preview away when it has been up for its time.
 */
final class AutoHideTask implements Runnable
{
	final ScreenshotPreview owner;

	AutoHideTask( final ScreenshotPreview owner )
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		ScreenshotPreview.dismissShared();
	}
}
