/*
 * Removes the file the viewer shows, announces the media change, then closes the viewer.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

import fennevio.apps.screen.util.ScreenshotUtils;

import java.io.File;

/**
 * Deletes the viewed file and closes the viewer.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final GalleryPreviewActivity activity;

	DeleteConfirmListener( GalleryPreviewActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		// The result of delete() is not checked, so the viewer closes even when the file stays.
		new File( activity.filePath ).delete();
		ScreenshotUtils.broadcastMediaMounted();
		activity.finish();
	}
}
