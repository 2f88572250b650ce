/*
 * Loads the file named by the "filename" extra, shows it, and wires six buttons to one handler.
 * Cancel and retake delete the file and rescan media, and retake also asks SnapperService for a
 * new shot. The other buttons share the file or open it in DrawingBoard or GalleryPreviewActivity.
 * Save local keeps the file and only closes.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import fennevio.apps.screen.Ids;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.util.ScreenshotUtils;

import java.io.File;

import tiny.lib.misc.annotations.ContentView;
import tiny.lib.misc.annotations.ViewId;
import tiny.lib.misc.app.ExActivity;
import tiny.lib.misc.utils.BitmapUtils;
import tiny.lib.misc.utils.IntentUtils;

/**
 * Shows a saved shot with the preview's actions; without cancel when noCancel.
 */
@ContentView(layout = "R.layout.preview_activity")
public class PreviewActivity extends ExActivity implements View.OnClickListener
{
	@ViewId(id = "R.id.image_preview")
	ImageView image;

	String path;

	public static Intent createIntent( String path, boolean noCancel )
	{
		Intent intent = IntentUtils.create( PreviewActivity.class );
		intent.putExtra( "filename", path );
		intent.putExtra( "noCancel", noCancel );
		// FLAG_ACTIVITY_NEW_TASK lets callers that are not an activity, such as the application
		// context, start it.
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		return intent;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		path = getExtraString( "filename" );
		Bitmap bitmap = path == null ? null : BitmapUtils.decodeFile( path );

		// A missing extra or a file that cannot be decoded ends the activity before any button is
		// wired, so onClick always has a path.
		if ( bitmap == null )
		{
			finish();
			return;
		}

		image.setImageBitmap( bitmap );

		// One handler serves all six buttons; onClick tells them apart by id.
		for ( int id : new int[] { Ids.btn_cancel, Ids.btn_save_local, Ids.btn_save_remote, Ids.btn_retake, Ids.btn_view, Ids.btn_edit_local } )
			findViewById( id ).setOnClickListener( this );

		if ( getIntent().getBooleanExtra( "noCancel", false ) )
			findViewById( Ids.btn_cancel ).setVisibility( View.GONE );
	}

	@Override
	public void onClick( View v )
	{
		int id = v.getId();

		if ( id == Ids.btn_cancel || id == Ids.btn_retake )
		{
			new File( path ).delete();
			ScreenshotUtils.broadcastMediaMounted();

			if ( id == Ids.btn_retake )
				startService( SnapperService.buildIntent( SnapperService.Actions.snapNow ) );
		}
		else
			if ( id == Ids.btn_save_remote )
				ScreenshotUtils.shareImage( this, path );
			else
				if ( id == Ids.btn_edit_local )
					startActivity( DrawingBoard.createIntent( path ) );
				else
					if ( id == Ids.btn_view )
						startActivity( new Intent( this, GalleryPreviewActivity.class ).putExtra( "filename", path ) );

		// Every choice, including save local, which has no branch, ends here, so the preview never
		// stays open after a choice.
		finish();
	}
}
