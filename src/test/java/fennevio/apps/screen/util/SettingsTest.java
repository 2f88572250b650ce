/*
 * Drives the settings screens under Robolectric. The main screen must start the service and open
 * the other screens, and the debug switch must reload a running service. The tests also cover
 * slider bounds, the fullscreen flag, the file-name template dialog, the help pages and the rate
 * button. The rest check template formatting and a preference bound to a key that does not exist.
 * open builds an activity through setup, and press clicks a dialog button and then idles the main
 * looper so the click's effects are done.
 */
package fennevio.apps.screen.util;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.preference.*;
import android.text.Spanned;
import android.view.*;
import android.widget.*;

import fennevio.apps.screen.*;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.ui.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import tiny.lib.log.Logger;
import tiny.lib.misc.annotations.PreferenceKey;
import tiny.lib.ui.preference.SliderPreference;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	final Application app = RuntimeEnvironment.getApplication();

	static <T extends Activity> T open( Class<T> screen )
	{
		return Robolectric.buildActivity( screen ).setup().get();
	}

	static void press( AlertDialog dialog, int button )
	{
		dialog.getButton( button ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void mainScreenArmsServiceAndOpensOtherScreens()
	{
		PreferenceActivity a = open( MainPreferencesActivity.class );
		assertEquals( SnapperService.Actions.start, shadowOf( app ).getNextStartedService().getAction() );
		String[] screens = { "GalleryActivity", "MethodsPreferencesActivity", "DelaysPreferencesActivity" };

		for ( int i = 0; i < 3; i++ )
		{
			// List rows 0 to 2 are clicked in order, and each must start the matching screen.
			a.getListView().performItemClick( null, i, 0 );
			assertEquals( ".ui." + screens[i], shadowOf( app ).getNextStartedActivity().getComponent().getShortClassName() );
		}
	}

	@Test
	public void debugSettingReloadsRunningServiceAndLogIsSent()
	{
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName( app, SnapperService.class );
		// The activity manager is told the service is running before the screen opens.
		shadowOf( (ActivityManager) app.getSystemService( Context.ACTIVITY_SERVICE ) ).setServices( List.of( running ) );
		PreferenceActivity a = open( MainPreferencesActivity.class );
		ServiceController<SnapperService> service = Robolectric.buildService( SnapperService.class, shadowOf( app ).getNextStartedService() ).create().startCommand( 0, 1 );
		// Logged before debug is turned on, so it must be missing from the sent log, while kept,
		// logged after the reload, must be in it.
		Logger.debug( "hidden" );

		TestDevice.tap( a, R.string.cfg_debug );
		Intent reload = shadowOf( app ).getNextStartedService();
		assertEquals( "reload_cfg", reload.getAction() );
		// The reload intent is delivered to the same service, which is then destroyed.
		service.withIntent( reload ).startCommand( 0, 2 ).destroy();
		Logger.debug( "kept" );

		TestDevice.tap( a, R.string.cfg_virt_send_debug );
		// Send debug starts a chooser whose offered intent carries the log as EXTRA_TEXT.
		String log = shadowOf( app ).getNextStartedActivity().<Intent> getParcelableExtra( Intent.EXTRA_INTENT ).getStringExtra( Intent.EXTRA_TEXT );
		assertTrue( log.contains( "kept" ) && !log.contains( "hidden" ) );
	}

	@Test
	public void slidersStoreTheirPickWithinTheirBounds()
	{
		PreferenceActivity a = open( DelaysPreferencesActivity.class );
		TestDevice.tap( a, R.string.cfg_shot_on_click_delay );
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The seek bar is child 1 of the dialog's view; at its maximum, the stored delay is
		// expected to be 15.
		SeekBar bar = (SeekBar) ( (ViewGroup) shadowOf( d ).getView() ).getChildAt( 1 );
		bar.setProgress( bar.getMax() );
		press( d, BUTTON_POSITIVE );
		assertEquals( 15, Prefs.getInstance().getInt( R.string.cfg_shot_on_click_delay, R.integer.def_shot_on_click_delay ) );

		SliderPreference longSearch = (SliderPreference) a.findPreference( a.getString( R.string.cfg_shot_on_long_search_delay ) );
		// A value below the range is clamped to 0.
		longSearch.setValue( -1 );
		assertEquals( 0, longSearch.getValue() );
	}

	@Test
	public void fullscreenAppliesAtOnceAndToScreensOpenedLater()
	{
		PreferenceActivity a = open( MainPreferencesActivity.class );
		TestDevice.tap( a, R.string.cfg_fullscreen );

		for ( Activity screen : new Activity[] { a, open( MethodsPreferencesActivity.class ) } )
			assertNotEquals( 0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN );
	}

	/** Opens the file-name editor and taps its %count3 with the cursor at the start. */
	static TemplateHelpDialog insertCounter( PreferenceActivity a )
	{
		TestDevice.tap( a, R.string.cfg_shot_filename_format );
		TemplateHelpDialog d = (TemplateHelpDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The variable list is the first child of the fourth child of the input's parent. The span
		// is picked as index 20 among the InsertVarSpan spans, so changing the listed variables
		// changes which one is tapped.
		TextView vars = (TextView) ( (ViewGroup) ( (ViewGroup) d.input.getParent() ).getChildAt( 3 ) ).getChildAt( 0 );
		d.input.setSelection( 0 );
		( (Spanned) vars.getText() ).getSpans( 0, vars.length(), InsertVarSpan.class )[20].onClick( vars );
		return d;
	}

	@Test
	public void templateDialogPreviewsInsertsAndStoresOnlyOnOk()
	{
		TestDevice.settings( R.string.cfg_shot_filename_format, "a" );
		PreferenceActivity a = open( MainPreferencesActivity.class );
		TemplateHelpDialog d = insertCounter( a );
		// The preview reflects the input as edited, before anything is stored.
		assertEquals( "=> 034a", d.preview.getText().toString() );
		// Cancel after an insert stores nothing, and OK on a second insert stores %count3a. A
		// third dialog cleared to empty and confirmed leaves that stored value in place.
		press( d, BUTTON_NEGATIVE );
		press( insertCounter( a ), BUTTON_POSITIVE );
		d = insertCounter( a );
		d.input.setText( "" );
		press( d, BUTTON_POSITIVE );
		assertEquals( "%count3a", Prefs.getInstance().getString( R.string.cfg_shot_filename_format, R.string.def_shot_filename_format ) );
	}

	@Test
	public void helpShowsEachScreensPageAndRateOpensStore()
	{
		Activity a = null;

		for ( Class<? extends Activity> screen : List.of( MainPreferencesActivity.class, MethodsPreferencesActivity.class, DelaysPreferencesActivity.class ) )
		{
			a = open( screen );
			a.findViewById( Ids.btn_help ).performClick();
			Intent help = shadowOf( app ).getNextStartedActivity();
			// Resolved through the package manager, so the intent must reach HelpActivity however
			// it names its target.
			assertEquals( HelpActivity.class.getName(), app.getPackageManager().resolveActivity( help, 0 ).activityInfo.name );
			ScrollView page = (ScrollView) Robolectric.buildActivity( HelpActivity.class, help ).setup().get().<ViewGroup> findViewById( android.R.id.content ).getChildAt( 0 );
			// Each help page's text must begin with the title of the screen that opened it.
			assertTrue( ( (TextView) page.getChildAt( 0 ) ).getText().toString().startsWith( a.getTitle().toString() ) );
		}

		// a still holds the last screen opened in the loop.
		a.findViewById( Ids.btn_rate ).performClick();
		assertEquals( "market://details?id=fennevio.apps.screen.demo", shadowOf( app ).getNextStartedActivity().getDataString() );
	}

	@Test
	public void templateFormatsEveryTokenKind()
	{
		Calendar tuesday = new GregorianCalendar( 2024, Calendar.MARCH, 5, 7, 8, 9 );
		StringBuilder all = new StringBuilder( "a%%x" );

		for ( TemplateVar v : FilenameTemplate.VARIABLES )
			all.append( ' ' ).append( v.token );

		// The expected string has one value per token, in VARIABLES order, from the calendar above
		// and the counter 7, and the leading a%%x comes back unchanged. Adding a token needs a new
		// value here.
		assertEquals( "a%%x 24 2024 3 03 Mar March 5 05 3 03 Tue Tuesday 7 07 8 08 9 09 7 07 007", new FilenameTemplate( all + "" ).format( new StringBuilder(), tuesday, 7 ).toString() );
	}

	/**
	 * Adds only a field annotated with a key that no resource carries.
	 */
	public static class Unbound extends DelaysPreferencesActivity
	{
		@PreferenceKey(key = "R.string.no_such_key")
		Preference noSuchKey;
	}

	@Test
	public void preferenceOfMissingKeyBindsToNull()
	{
		Unbound a = open( Unbound.class );
		// Opening the screen must not fail, and the unmatched field stays null.
		assertNull( a.noSuchKey );
	}
}
