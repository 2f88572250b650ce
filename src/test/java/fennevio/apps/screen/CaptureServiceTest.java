/*
 * Robolectric tests of the capture path. Each test writes device properties and app settings
 * through TestDevice, starts SnapperService with an action, then waits until the service stops
 * itself or a file appears. The tests check the saved picture against the source bitmap, the
 * countdown overlay, the result when the screencap property fails, the retry dialog on failures,
 * and how the shake sensor follows the screen state.
 */
package fennevio.apps.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import fennevio.apps.screen.svc.SnapperService.Actions;
import fennevio.apps.screen.svc.SnapperService.Broadcasts;
import fennevio.apps.screen.util.Prefs;
import fennevio.apps.screen.util.ScreenshotUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CaptureServiceTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void snapNowSavesTheScreenRotated() throws Exception
	{
		// Rotating 6x4 gives 4x6, and every pixel differs, so sameAs checks both the size and the
		// rotation direction.
		Bitmap screen = TestDevice.screen( 6, 4 );
		TestDevice.props( screen );
		TestDevice.settings( R.string.cfg_shot_dir, "/sdcard/Shots", R.string.cfg_shot_filename_format, "shot",
				R.string.cfg_shot_rotate, "90", R.string.cfg_shot_preview_type, "disable", R.string.cfg_show_countdown, false );

		TestDevice.run( Actions.snapNow );

		// The stored "/sdcard/Shots" comes back rooted at the external storage directory.
		assertEquals( Environment.getExternalStorageDirectory() + "/Shots", Prefs.getScreenshotDir() );
		assertTrue( ScreenshotUtils.rotateBitmap( screen, 90 ).sameAs( TestDevice.saved( "shot.png" ) ) );
		// the ROM prompt
		assertNull( shadowOf( app ).getNextStartedActivity().getStringExtra( "key" ) );
	}

	@Test
	public void countdownTicksThenOneShot() throws Exception
	{
		TestDevice.props( TestDevice.screen( 2, 2 ) );
		TestDevice.settings( R.string.cfg_shot_filename_format, "shot", R.string.cfg_shot_preview_type, "disable" );
		var c = TestDevice.start( Actions.snapNotify );
		// The overlay is the first view held by the WindowManager shadow; its first child is the
		// countdown text.
		View overlay = ( (ShadowWindowManagerImpl) Shadow.extract( app.getSystemService( WindowManager.class ) ) ).getViews().get( 0 );
		TextView text = (TextView) ( (ViewGroup) overlay ).getChildAt( 0 );
		// A second command (start id 2) during the countdown must not add a shot; shot_2.png is
		// checked below.
		c.startCommand( 0, 2 );

		for ( String left : new String[] { "3", "2", "1" } )
			TestDevice.waitFor( () -> left.equals( text.getText().toString() ) );

		TestDevice.waitFor( () -> shadowOf( c.get() ).isStoppedBySelf() );
		c.destroy();
		assertEquals( View.GONE, overlay.getVisibility() );
		assertFalse( new File( Prefs.getScreenshotDir(), "shot_2.png" ).exists() );
		assertTrue( new File( Prefs.getScreenshotDir(), "shot.png" ).exists() );
	}

	@Test
	public void adbGivesTheScreenWhenScreencapFails() throws Exception
	{
		Bitmap screen = TestDevice.screen( 3, 2 );
		TestDevice.props( screen, "stub.screencap.fail=true" );
		TestDevice.settings( R.string.cfg_shot_filename_format, "adb", R.string.cfg_shot_preview_type, "disable" );
		TestDevice.run( Actions.snapNow );
		assertTrue( screen.sameAs( TestDevice.saved( "adb.png" ) ) );
	}

	@Test
	public void failuresOpenTheRetryDialogAndLeaveNoFile() throws Exception
	{
		TestDevice.settings( R.string.cfg_shot_filename_format, "bad", R.string.cfg_shot_preview_type, "disable" );
		// Each row holds the key the dialog must carry and two props lines. The second row also
		// sets a non-numeric adb TCP port.
		String[][] cases = { { "root.not.allowed", "stub.su.refuse=true", "" }, { "AdbRestart", "stub.screencap.fail=true", "service.adb.tcp.port=x" } };

		for ( String[] failure : cases )
		{
			// props also closes any open RootShell, so each case reads the new lines.
			TestDevice.props( TestDevice.screen( 2, 2 ), failure[1], failure[2] );
			TestDevice.run( Actions.snapNow );
			assertEquals( failure[0], shadowOf( app ).getNextStartedActivity().getStringExtra( "key" ) );
			assertFalse( new File( Prefs.getScreenshotDir(), "bad.png" ).exists() );
		}

		// denied root while armed: the same dialog, and the service stays up
		TestDevice.props( TestDevice.screen( 2, 2 ), "stub.su.refuse=true" );
		var c = TestDevice.start( Actions.start );
		// snapNow goes to the already armed service as start id 2.
		c.withIntent( new Intent( Actions.snapNow ) ).startCommand( 0, 2 );
		assertEquals( "root.not.allowed", shadowOf( app ).getNextStartedActivity().getStringExtra( "key" ) );
		assertFalse( shadowOf( c.get() ).isStoppedBySelf() );
		TestDevice.stop( c );
	}

	@Test
	public void startArmsAndStopDisarms() throws Exception
	{
		TestDevice.accelerometer();
		TestDevice.settings( R.string.cfg_shot_on_shake, true );
		var c = TestDevice.start( Actions.start );
		var sensors = shadowOf( app.getSystemService( SensorManager.class ) );
		var notifications = shadowOf( app.getSystemService( NotificationManager.class ) );
		assertTrue( running() );
		assertEquals( 1, notifications.size() );

		for ( String screen : new String[] { Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON } )
		{
			app.sendBroadcast( new Intent( screen ) );
			shadowOf( Looper.getMainLooper() ).idle();
			// Screen off must leave no sensor listener, and screen on must register one again.
			assertEquals( screen.endsWith( "ON" ), !sensors.getListeners().isEmpty() );
		}

		TestDevice.stop( c );
		assertFalse( running() );
		assertEquals( 0, notifications.size() );
	}

	/**
	 * Reads the flag from the newest broadcast the app sent; a missing extra counts as false. At
	 * least one broadcast must have been sent.
	 */
	private boolean running()
	{
		List<Intent> sent = shadowOf( app ).getBroadcastIntents();
		return sent.get( sent.size() - 1 ).getBooleanExtra( Broadcasts.extra_service_running, false );
	}
}
