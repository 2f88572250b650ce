/*
 * Robolectric tests of what triggers a shot: the 1x1 widget, a launcher shortcut, the long-press
 * search activity, shaking, and tapping the notification. Before each test, an accelerometer is
 * registered, a 2x2 screen image is written, and settings save shots as shot.png with no preview.
 * The shake tests send accelerometer events through the SensorManager shadow, spaced 200 ms apart
 * in real time.
 */
package fennevio.apps.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.svc.SnapperService.Actions;
import fennevio.apps.screen.svc.WidgetProvider1x1;
import fennevio.apps.screen.ui.LongSearchActivity;
import fennevio.apps.screen.ui.MethodsPreferencesActivity;
import fennevio.apps.screen.ui.MiscActivity;
import fennevio.apps.screen.util.ShakeDetector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class TriggersTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept from setup so sample() can address its events to this sensor.
	 */
	private Sensor accelerometer;

	@Before
	public void screen() throws Exception
	{
		accelerometer = TestDevice.accelerometer();
		TestDevice.props( TestDevice.screen( 2, 2 ) );
		TestDevice.settings( R.string.cfg_shot_filename_format, "shot", R.string.cfg_shot_preview_type, "disable" );
	}

	@Test
	public void widgetShowsTheStateAndToggles()
	{
		// A new widget must show the off indicator, and tapping its icon must start the service.
		int id = shadowOf( AppWidgetManager.getInstance( app ) ).createWidget( WidgetProvider1x1.class, R.layout.widget_layout );
		assertWidget( id, AppIcons.indicator_off, Actions.start );
		// A running-state broadcast must switch the widget to the on indicator, and the tap must
		// then stop the service.
		app.sendBroadcast( new Intent( SnapperService.Broadcasts.action_service_state ).putExtra( SnapperService.Broadcasts.extra_service_running, true ) );
		shadowOf( Looper.getMainLooper() ).idle();
		assertWidget( id, AppIcons.indicator_on, Actions.stop );
	}

	private void assertWidget( int id, int indicator, String action )
	{
		View widget = shadowOf( AppWidgetManager.getInstance( app ) ).getViewFor( id );
		// Compares the resource the state image was created from, not its pixels.
		assertEquals( indicator, shadowOf( ( (ImageView) widget.findViewById( Ids.ic_state ) ).getDrawable() ).getCreatedFromResId() );
		widget.findViewById( Ids.ic_app ).performClick();
		assertEquals( action, shadowOf( app ).getNextStartedService().getAction() );
	}

	@Test
	public void shortcutTakesAShot() throws Exception
	{
		// The shortcut intent comes from MiscActivity's result for ACTION_CREATE_SHORTCUT; opening
		// MiscActivity with that intent must start the service.
		Intent shortcut = shadowOf( Robolectric.buildActivity( MiscActivity.class, new Intent( Intent.ACTION_CREATE_SHORTCUT ) ).setup().get() ).getResultIntent().getParcelableExtra( Intent.EXTRA_SHORTCUT_INTENT );
		Robolectric.buildActivity( MiscActivity.class, shortcut ).setup();
		// Whatever action MiscActivity started is run, so the test does not fix which one.
		TestDevice.run( shadowOf( app ).getNextStartedService().getAction() );
		assertNotNull( TestDevice.saved( "shot.png" ) );

		TestDevice.tap( Robolectric.buildActivity( MethodsPreferencesActivity.class ).setup().get(), R.string.cfg_virt_create_shortcut );
		assertTrue( shadowOf( app ).getBroadcastIntents().stream().anyMatch( i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals( i.getAction() ) ) );
	}

	@Test
	public void longSearchTakesAShotAndItsCheckboxDisablesIt() throws Exception
	{
		// The activity must already be finishing after starting the service.
		assertTrue( Robolectric.buildActivity( LongSearchActivity.class, new Intent( Intent.ACTION_SEARCH_LONG_PRESS ) ).setup().get().isFinishing() );
		TestDevice.run( shadowOf( app ).getNextStartedService().getAction() );
		assertNotNull( TestDevice.saved( "shot.png" ) );

		TestDevice.tap( Robolectric.buildActivity( MethodsPreferencesActivity.class ).setup().get(), R.string.cfg_shot_on_long_search );
		ComponentName longSearch = new ComponentName( app, LongSearchActivity.class );
		assertEquals( PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting( longSearch ) );
	}

	@Test
	public void shakeIsThreeFastSamplesOnceASecond() throws Exception
	{
		int[] shakes = { 0 };
		new ShakeDetector( app ).listener = () -> shakes[0]++;
		// samples 200 ms apart; 600 ms before the 8th restart the count
		String expected = "00011111122";

		for ( int i = 0; i < expected.length(); i++ )
		{
			// Traced: x alternates 0 and 100. The count first rises at sample 3 and stays 1
			// through sample 8. It rises at sample 9, after the pause before sample 7 reset it.
			Thread.sleep( i == 7 ? 400 : 0 );
			sample( i % 2 * 100 );
			// Checked after each sample, so a shake one sample early or late fails.
			assertEquals( expected.charAt( i ) - '0', shakes[0] );
		}
	}

	@Test
	public void shakingAnArmedServiceTakesAShot() throws Exception
	{
		// these slow samples shake only at sensitivity 20, not 10
		TestDevice.settings( R.string.cfg_shot_on_shake, true, R.string.cfg_shake_sensitivity, 20 );
		var c = TestDevice.start( Actions.start );

		// Four events while armed, with x alternating 0 and 15.
		for ( int i = 0; i < 4; i++ )
			sample( i % 2 * 15 );

		// Polls until the shot file exists.
		TestDevice.waitFor( () -> TestDevice.saved( "shot.png" ) != null );
		TestDevice.stop( c );
	}

	private void sample( float x ) throws InterruptedException
	{
		// Each event comes at least 200 ms of real time after the previous one.
		Thread.sleep( 200 );
		shadowOf( app.getSystemService( SensorManager.class ) ).sendSensorEventToListeners( SensorEventBuilder.newBuilder().setSensor( accelerometer ).setValues( new float[] { x, 0, 0 } ).build() );
	}

	@Test
	public void tappingTheNotificationTakesAShot() throws Exception
	{
		var c = TestDevice.start( Actions.start );
		// Fires the foreground notification's content intent, then delivers the service start it
		// caused to the same controller as start id 2.
		shadowOf( c.get() ).getLastForegroundNotification().contentIntent.send();
		c.withIntent( shadowOf( app ).getNextStartedService() ).startCommand( 0, 2 );
		TestDevice.waitFor( () -> TestDevice.saved( "shot.png" ) != null );
		TestDevice.stop( c );
	}
}
