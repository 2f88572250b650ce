/*
 * Viewer for one saved image whose path comes from the "filename" extra: loadImage decodes it into
 * a ZoomZoom view on create and again on every resume. A file changed elsewhere, such as by the
 * DrawingBoard that DrawTime opens, is therefore shown fresh on return. Delete asks for
 * confirmation through listener classes, and Share passes the same path to ScreenshotUtils.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import fennevio.apps.screen.AppIcons;
import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.Ids;
import fennevio.apps.screen.Layouts;
import fennevio.apps.screen.ui.widget.ZoomZoom;
import fennevio.apps.screen.util.ScreenshotUtils;
import fennevio.apps.screen.util.Prefs;
import fennevio.apps.screen.util.Tracker;

import tiny.lib.misc.app.ExActivity;
import tiny.lib.misc.utils.BitmapUtils;
import tiny.lib.misc.utils.StrUtils;

public class GalleryPreviewActivity extends ExActivity
{
	ZoomZoom zoomView;
	ImageView shareButton;
	ImageView deleteButton;
	String filePath;
	private Bitmap currentBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ScreenshotUtils.setFullscreen(this, Prefs.isFullscreen());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		
		setContentView(Layouts.show_screen);
		zoomView = (ZoomZoom) findViewById(Ids.Zoom);
		shareButton = (ImageView) findViewById(Ids.Share);
		deleteButton = (ImageView) findViewById(Ids.Delete);

		shareButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		loadImage();
		zoomView.requestFocus();
		Tracker.track();
	}

	public void DeleteFile(View view)
	{

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getResources().getString(AppStrings.deleting_file));
		alt_bld.setCancelable(false);
		alt_bld.setMessage(getResources().getString(AppStrings.deletting_image)).setCancelable(false).setIcon(AppIcons.ic_as_settings)
				.setPositiveButton(getResources().getString(AppStrings.yes), new DeleteConfirmListener(this))
				.setNegativeButton(getResources().getString(AppStrings.no), new DeleteCancelListener(this));
		AlertDialog alert = alt_bld.create();
		alert.show();

	}

	public void DrawTime(View view)
	{
		// Uses the same "filename" extra key that DrawingBoard reads, passing this activity's
		// current path.
		Intent intent =new Intent(this,DrawingBoard.class);
		intent.putExtra("filename", filePath);
		startActivity(intent);
	}

	public void ShareThis(View view)
	{
		ScreenshotUtils.shareImage(this, filePath);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		loadImage();
	}

	/**
	 * A missing or empty path, or a file that fails to decode, closes the activity. The new bitmap
	 * is decoded and shown before the previous one is recycled, so the view never holds a recycled
	 * bitmap. For example, onCreate loads bitmap A; the first onResume then loads B, sets it on
	 * the view, and only afterwards recycles A. Errors from recycle are swallowed because the view
	 * already shows the new image.
	 */
	private void loadImage()
	{
		filePath = getExtraString("filename");
		if (!StrUtils.isEmpty(filePath))
		{
			Bitmap oldBitmap = currentBitmap;
			currentBitmap = BitmapUtils.decodeFile(filePath);
			if (currentBitmap != null)
			{
				zoomView.setImageBitmap(currentBitmap);
				if (oldBitmap != null)
				{
					try
					{
						oldBitmap.recycle();
					}
					catch (Exception e)
					{
					}
				}
			}
			else
			{
				finish();
			}
		}
		else
		{
			finish();
		}
	}
}
