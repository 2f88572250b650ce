package fennevio.apps.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app in its host, Robolectric. The application comes from the manifest;
 * the launcher screen (or the activity named by -Dactivity=...) is opened and a picture of it is
 * written to target/screen-NAME.png, whose path is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception
	{
		Intent intent = new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER ).setPackage( RuntimeEnvironment.getApplication().getPackageName() );
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity( intent, 0 );
		String name = System.getProperty( "activity", launcher.activityInfo.name );
		Activity activity = Robolectric.buildActivity( (Class<? extends Activity>) Class.forName( name ), intent ).setup().get();
		shadowOf( Looper.getMainLooper() ).idle();

		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap( root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888 );
		root.draw( new Canvas( picture ) );
		File file = new File( "target/screen-" + activity.getClass().getSimpleName() + ".png" ).getAbsoluteFile();

		try ( FileOutputStream out = new FileOutputStream( file ) )
		{
			picture.compress( Bitmap.CompressFormat.PNG, 100, out );
		}

		System.out.println( "Picture of " + name + ": " + file );
	}
}
