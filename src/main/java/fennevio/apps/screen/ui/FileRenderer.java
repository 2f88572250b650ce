/*
 * Draws each gallery entry as a square ImageView whose bitmap comes from the adapter's cache,
 * which is keyed by path. On a miss it stores a null placeholder, decodes a reduced thumbnail in a
 * background task, caches it and asks the list to redraw, so the next render finds the thumbnail.
 */
package fennevio.apps.screen.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import fennevio.apps.screen.ui.widget.FileItem;

import tiny.lib.misc.UiHandler;
import tiny.lib.misc.app.adapter.ItemRenderer;
import tiny.lib.misc.utils.BackgroundTask;
import tiny.lib.misc.utils.TaskUtils;

/**
 * A square gallery cell: the file's thumbnail, loaded off the UI thread the first time it is needed;
 * a tap opens the file in GalleryPreviewActivity.
 */
final class FileRenderer extends ItemRenderer<FileItem>
{
	final GalleryAdapter adapter;

	FileRenderer( GalleryAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public View render( final Context context, final FileItem item, View convertView, ViewGroup parent )
	{
		ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView( context );
		// Cell height is the grid width over its columns, with at least one column so the division
		// cannot be by zero; for example, 720 px over 3 columns gives 240 px.
		int side = parent.getWidth() / Math.max( 1, ( (GridView) parent ).getNumColumns() );
		cell.setLayoutParams( new AbsListView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, side ) );
		cell.setScaleType( ImageView.ScaleType.CENTER_CROP );
		final String path = item.file.getPath();
		cell.setImageBitmap( adapter.get( path ) );

		if ( !adapter.has( path ) )
		{
			// The null placeholder makes has() true at once, so later renders of the same path
			// don't start a second decode.
			adapter.put( path, null );
			TaskUtils.run( new BackgroundTask()
			{
				@Override
				public void run()
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile( path, options );
					options.inJustDecodeBounds = false;
					// Scales by the shorter side over 128 px: for a 1080x1920 image that is
					// 1080/128 = 8, which gives about 135x240.
					options.inSampleSize = Math.max( 1, Math.min( options.outWidth, options.outHeight ) / 128 );
					Bitmap thumbnail = BitmapFactory.decodeFile( path, options );
					adapter.put( path, thumbnail );
					UiHandler.post( () -> listener.invalidateContent() );
				}
			} );
		}

		cell.setOnClickListener( v -> context.startActivity( new Intent( context, GalleryPreviewActivity.class ).putExtra( "filename", path ) ) );
		return cell;
	}
}
