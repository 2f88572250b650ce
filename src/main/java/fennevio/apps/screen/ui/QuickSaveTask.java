/*
 * Saves the edited bitmap to the board's fileName through ScreenshotResult.saveBitmap on a
 * background thread, then shows a toast; a null return counts as not saved.
 */
package fennevio.apps.screen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.util.ScreenshotResult;

/**
 * Writes the board's picture over the opened file, off the UI thread, and says whether it did.
 */
@SuppressWarnings("deprecation")
final class QuickSaveTask extends AsyncTask<Void, Void, String>
{
	final DrawingBoard board;
	final Context context;
	final Bitmap bitmap;

	QuickSaveTask( DrawingBoard board, Context context, Bitmap bitmap )
	{
		this.board = board;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	protected String doInBackground( Void... params )
	{
		return ScreenshotResult.saveBitmap( bitmap, board.fileName );
	}

	@Override
	protected void onPostExecute( String saved )
	{
		// onPostExecute runs on the UI thread, where the Toast must be shown.
		Toast.makeText( context, saved != null ? AppStrings.saved : AppStrings.not_saved, Toast.LENGTH_SHORT ).show();
	}
}
