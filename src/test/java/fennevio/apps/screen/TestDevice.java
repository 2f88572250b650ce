package fennevio.apps.screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.util.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;

import tiny.lib.misc.app.AppContext;
import tiny.lib.misc.shell.RootShell;

/** Test helper: the device stand-ins' settings, the app's settings and waiting for background work. */
public final class TestDevice
{
	public static final File PROPS = new File( System.getenv( "STUB_DEVICE_PROPS" ) );

	/** Writes the device props file: the screen image plus "key=value" lines; the next su reads them. */
	public static void props( Bitmap screen, String... lines ) throws IOException
	{
		File png = File.createTempFile( "screen", ".png" );
		png.deleteOnExit();
		png.deleteOnExit();

		try ( FileOutputStream out = new FileOutputStream( png ) )
		{
			screen.compress( Bitmap.CompressFormat.PNG, 100, out );
		}

		try ( FileWriter w = new FileWriter( PROPS ) )
		{
			w.write( "stub.screen=" + png + "\n" );

			for ( String line : lines )
				w.write( line + "\n" );
		}

		RootShell shell = SnapperService.getRootShell();

		if ( shell != null )
			shell.close();
	}

	public static ServiceController<SnapperService> start( String action )
	{
		return Robolectric.buildService( SnapperService.class, new Intent( action ) ).create().startCommand( 0, 1 );
	}

	/** Stops the service; the system then destroys it. */
	public static void stop( ServiceController<SnapperService> c )
	{
		c.withIntent( new Intent( SnapperService.Actions.stop ) ).startCommand( 0, 9 ).destroy();
	}

	/** Runs a shot; the system destroys the service once it stops itself. */
	public static void run( String action ) throws InterruptedException
	{
		var c = start( action );
		waitFor( () -> shadowOf( c.get() ).isStoppedBySelf() );
		c.destroy();
	}

	public static Bitmap saved( String name )
	{
		return BitmapFactory.decodeFile( Prefs.getScreenshotDir() + "/" + name );
	}

	public static Sensor accelerometer()
	{
		Sensor acc = ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER );
		shadowOf( AppContext.context.getSystemService( SensorManager.class ) ).addSensor( acc );
		return acc;
	}

	/** A screen image whose every pixel differs from its neighbours. */
	public static Bitmap screen( int width, int height )
	{
		Bitmap b = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );

		for ( int y = 0; y < height; y++ )
			for ( int x = 0; x < width; x++ )
				b.setPixel( x, y, 0xff000000 | x * 20 << 16 | y * 20 << 8 | 0x80 );

		return b;
	}

	/** Stores settings by key resource: Boolean, Integer or String values. */
	public static void settings( Object... keyValues )
	{
		android.content.SharedPreferences.Editor e = AppContext.context.getSharedPreferences( AppContext.context.getString( R.string.config_name ), 0 ).edit();

		for ( int i = 0; i < keyValues.length; i += 2 )
		{
			String key = AppContext.context.getString( (Integer) keyValues[i] );
			Object v = keyValues[i + 1];

			if ( v instanceof Boolean )
				e.putBoolean( key, (Boolean) v );
			else
				if ( v instanceof Integer )
					e.putInt( key, (Integer) v );
				else
					e.putString( key, (String) v );
		}

		e.commit();
		Prefs.getInstance().reload();
	}

	/** Taps the setting's item in the screen's list, as a user does. */
	public static void tap( PreferenceActivity screen, int key )
	{
		ListView list = screen.getListView();

		for ( int i = 0; i < list.getCount(); i++ )
			if ( list.getItemAtPosition( i ) == screen.findPreference( screen.getString( key ) ) )
				list.performItemClick( null, i, i );

		shadowOf( Looper.getMainLooper() ).idle();
	}

	/** Runs the main looper, moving the clock on, until the condition holds (30 s at most). */
	public static void waitFor( BooleanSupplier condition ) throws InterruptedException
	{
		for ( long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); )
		{
			assertTrue( "timed out", System.currentTimeMillis() < end );
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 100 ) );
			Thread.sleep( 20 );
		}
	}
}
