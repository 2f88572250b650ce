/*
 * Covers what follows a screenshot taken through the service: the thumbnail overlay and its
 * timeout, the new-system prompt, error reporting, the popup's buttons, the fullscreen preview and
 * the retry dialog. snap sets a 6 by 4 test screen and the preview settings, runs the snap action
 * and returns the expected file. thumbnail finds the overlay among the views the shadow window
 * manager holds. what reduces a started intent to one string, so each case is compared with a
 * single assertEquals.
 */
package fennevio.apps.screen.ui.preview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.ImageView;

import fennevio.apps.screen.*;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.ui.*;
import fennevio.apps.screen.util.*;

import java.io.*;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest
{
	/**
	 * Used to pop the next started activity or service and to reach the latest popup window.
	 */
	final ShadowApplication app = shadowOf( RuntimeEnvironment.getApplication() );

	/** A shot as the shortcut takes it, on a system seen before unless newRom; the saved file. */
	static File snap( String preview, boolean newRom, String... props ) throws Exception
	{
		TestDevice.props( TestDevice.screen( 6, 4 ), props );
		// Names the file shot, sets the preview type and removes the click delay. It sets
		// disable_framebuffer to the opposite of newRom, and newRom true is what brings up the
		// retry dialog.
		TestDevice.settings( R.string.cfg_shot_filename_format, "shot", R.string.cfg_shot_preview_type, preview,
				R.string.cfg_shot_on_click_delay, 0, R.string.cfg_disable_framebuffer, !newRom );
		TestDevice.run( SnapperService.Actions.snapNow );
		// Idling for zero runs only tasks already due, so a thumbnail timed for five seconds is
		// still showing when snap returns.
		idle( 0 );
		return new File( Environment.getExternalStorageDirectory(), "Screenshots/shot.png" );
	}

	static void idle( long ms )
	{
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( ms ) );
	}

	/** The image of the thumbnail overlay on screen, or null. */
	static ImageView thumbnail()
	{
		// The first window-manager view that contains image_preview is taken as the overlay.
		for ( View v : ( (ShadowWindowManagerImpl) Shadow.extract( RuntimeEnvironment.getApplication().getSystemService( Context.WINDOW_SERVICE ) ) ).getViews() )
			if ( v.findViewById( Ids.image_preview ) != null )
				return v.findViewById( Ids.image_preview );

		return null;
	}

	static boolean shows( ImageView v, File file )
	{
		// Bitmap.sameAs compares size, config and pixels, so the overlay must hold exactly the
		// decoded saved file.
		return ( (BitmapDrawable) v.getDrawable() ).getBitmap().sameAs( BitmapFactory.decodeFile( file.getPath() ) );
	}

	@Test
	public void previewCasesFollowTheActionTypes()
	{
		// Pins the switch map to exactly these values, so any change to the order of the action
		// types must be made here too.
		assertArrayEquals( new int[] { 1, 0, 2, 3, 4 }, ActionTypeSwitch.map );
	}

	@Test
	public void thumbnailShowsTheSavedShotForFiveSeconds() throws Exception
	{
		File file = snap( "thumbnail-minimal", false );
		assertTrue( shows( thumbnail(), file ) );
		// Five seconds of simulated time must remove the overlay.
		idle( 5000 );
		assertNull( thumbnail() );
	}

	@Test
	public void romPromptKeepsThumbnailAndTapOpensPreview() throws Exception
	{
		File file = snap( "thumbnail", true );
		// The prompt opens with no file. Even after six seconds the thumbnail is still there to
		// tap, and tapping it opens the preview on the file.
		assertEquals( " .ui.RetryDialogActivity", what( app.getNextStartedActivity() ) );
		idle( 6000 );
		thumbnail().performClick();
		assertEquals( " .ui.PreviewActivity " + file, what( app.getNextStartedActivity() ) );
	}

	@Test
	public void failedShotHidesThumbnailAndShowsError() throws Exception
	{
		// With this property the shot fails; no overlay may remain and the error screen is keyed
		// AdbProtocol.
		snap( "thumbnail", false, "stub.screen=/none" );
		assertNull( thumbnail() );
		assertEquals( "AdbProtocol", app.getNextStartedActivity().getStringExtra( "key" ) );
	}

	@Test
	public void minimalPopupButtonsActOnTheFile() throws Exception
	{
		File file = new File( RuntimeEnvironment.getApplication().getFilesDir(), "s.png" );
		// Parallel arrays: each button with its expected result, which is whether the file exists
		// followed by what of the started activity and the started service.
		int[] buttons = { Ids.btn_save_local, Ids.btn_save_remote, Ids.btn_edit_local, Ids.btn_view, Ids.btn_retake, Ids.btn_cancel };
		String[] want = { "true", "true android.intent.action.SEND " + file, "true .ui.DrawingBoard " + file, "true .ui.PreviewActivity " + file + " noCancel",
				"false fennevio.apps.snapshoter.SHOT_NOW", "false" };

		for ( int i = 0; i < buttons.length; i++ )
		{
			// The file is rewritten each round because some buttons delete it.
			TestDevice.screen( 6, 4 ).compress( Bitmap.CompressFormat.PNG, 100, new FileOutputStream( file ) );
			ScreenshotPreview preview = new ScreenshotPreview( true );
			// START then SAVED are fed to the preview directly, so the service takes no part.
			preview.onStateChanged( ActionType.START, null );
			preview.onStateChanged( ActionType.SAVED, file.getPath() );
			idle( 0 );
			thumbnail().performClick();
			app.getLatestPopupWindow().getContentView().findViewById( buttons[i] ).performClick();
			idle( 0 );
			assertNull( thumbnail() );
			assertFalse( app.getLatestPopupWindow().isShowing() );
			// For example, retake yields "false" plus " fennevio.apps.snapshoter.SHOT_NOW": the
			// file is gone, no activity starts and the service gets the shot action.
			assertEquals( want[i], file.exists() + what( app.getNextStartedActivity() ) + what( app.getNextStartedService() ) );
		}
	}

	/** What the intent (a chooser: its offer) starts, on which file. */
	static String what( Intent i )
	{
		// A missing intent adds an empty string, so "no activity" and "no service" join without
		// gaps.
		if ( i == null )
			return "";

		// For a chooser, the offered intent is described instead.
		if ( i.hasExtra( Intent.EXTRA_INTENT ) )
			i = i.getParcelableExtra( Intent.EXTRA_INTENT );

		Uri stream = i.getParcelableExtra( Intent.EXTRA_STREAM );
		String file = stream != null ? stream.getPath() : i.getStringExtra( "filename" );
		// The result is a space, then the action or else the short class name, then the file from
		// the stream Uri or the filename extra, then noCancel if set.
		return " " + ( i.getAction() != null ? i.getAction() : i.getComponent().getShortClassName() ) + ( file != null ? " " + file : "" ) + ( i.getBooleanExtra( "noCancel", false ) ? " noCancel" : "" );
	}

	@Test
	public void fullscreenPreviewShowsShotAndCancelUnlessNoCancel() throws Exception
	{
		File file = snap( "fullscreen", false );
		// Built with noCancel true, the cancel button must be gone.
		Activity a = Robolectric.buildActivity( PreviewActivity.class, PreviewActivity.createIntent( file.getPath(), true ) ).setup().get();
		assertEquals( View.GONE, a.findViewById( Ids.btn_cancel ).getVisibility() );

		// With the fullscreen setting, snap started the preview itself. That intent shows the shot
		// with cancel available, and cancel deletes the file and finishes.
		a = Robolectric.buildActivity( PreviewActivity.class, app.getNextStartedActivity() ).setup().get();
		assertTrue( shows( a.findViewById( Ids.image_preview ), file ) );
		a.findViewById( Ids.btn_cancel ).performClick();
		assertTrue( a.isFinishing() && !file.exists() );
	}

	@Test
	public void retryDialogTitledByKeyRetriesWithoutFramebuffer()
	{
		String[] keys = { "root.not.allowed", "AdbAuth", null };
		String[] titles = { "Root access denied", "Screenshot failed: AdbAuth", "New system found" };

		for ( int i = 0; i < keys.length; i++ )
		{
			// A root refusal, an ADB error and null; the title follows the key, and only null
			// shows the prompt message instead of the details.
			Intent intent = RetryDialogActivity.createIntent( keys[i] ).putExtra( "details", "why" );
			Activity a = Robolectric.buildActivity( RetryDialogActivity.class, intent ).setup().get();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals( titles[i], shadowOf( d ).getTitle() );
			assertEquals( keys[i] == null ? a.getString( R.string.rom_prompt_message ) : "why", shadowOf( d ).getMessage() );
			// Null is accepted with the positive button and the others are dismissed with the
			// negative, and only null leaves disable_framebuffer true.
			d.getButton( keys[i] == null ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE ).performClick();
			idle( 0 );
			assertTrue( a.isFinishing() );
			assertEquals( keys[i] == null, Prefs.getInstance().getBoolean( R.string.cfg_disable_framebuffer, R.bool.def_disable_framebuffer ) );
		}

		// Checked after all three dialogs: the first service they started is a new snap.
		assertEquals( SnapperService.Actions.snapNow, app.getNextStartedService().getAction() );
	}
}
