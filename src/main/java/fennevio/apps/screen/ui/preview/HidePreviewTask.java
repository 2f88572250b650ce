package fennevio.apps.screen.ui.preview;

/**
 * Takes the preview away after a failed shot.
 */
final class HidePreviewTask implements Runnable
{
	final ScreenshotPreview owner;

	HidePreviewTask( final ScreenshotPreview owner )
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		ScreenshotPreview.dismissShared();
	}
}
