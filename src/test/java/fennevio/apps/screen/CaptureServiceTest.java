package fennevio.apps.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import fennevio.apps.screen.svc.SnapperService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CaptureServiceTest
{
	@Test
	public void snapNowSavesTheScreenRotated() throws Exception
	{
		TestDevice.props( TestDevice.screen( 6, 4 ) );
		TestDevice.settings( R.string.cfg_shot_dir, "Shots", R.string.cfg_shot_filename_format, "shot", R.string.cfg_shot_format, "png",
				R.string.cfg_shot_rotate, "90", R.string.cfg_shot_preview_type, "disable" );

		ServiceController<SnapperService> c = Robolectric.buildService( SnapperService.class, new Intent( SnapperService.Actions.snapNow ) ).create().startCommand( 0, 1 );
		TestDevice.waitFor( () -> shadowOf( c.get() ).isStoppedBySelf() );

		File file = new File( Environment.getExternalStorageDirectory(), "Shots/shot.png" );
		Bitmap saved = BitmapFactory.decodeFile( file.getPath() );
		assertEquals( 4, saved.getWidth() );
		assertEquals( 6, saved.getHeight() );
	}
}
