/*
 * Closes the delete question and leaves the file where it is.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

/**
 * Only closes the delete question.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener
{
	final GalleryPreviewActivity activity;

	DeleteCancelListener( GalleryPreviewActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		// cancel() also fires any cancel listener set on the dialog before it is dismissed.
		dialog.cancel();
	}
}
