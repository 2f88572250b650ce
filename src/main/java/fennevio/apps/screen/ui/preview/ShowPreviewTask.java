package fennevio.apps.screen.ui.preview;

/**
 * Shows the shared preview prepared for the owner.
 */
final class ShowPreviewTask implements Runnable
{
	final ScreenshotPreview owner;

	ShowPreviewTask( final ScreenshotPreview owner )
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		if ( ScreenshotPreview.sharedDialog != null )
			ScreenshotPreview.sharedDialog.show();
	}
}
