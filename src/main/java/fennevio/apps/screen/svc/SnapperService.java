/*
 * Runs a service that takes screenshots through a root shell and saves them to a reserved file.
 * Snap actions pick a delay from preferences and call takeScreenshot. Requests made on the UI
 * thread or with a positive delay are posted to a shared background handler as messages 2
 * (countdown tick) and 1 (capture); other requests capture inline. Capture tries display capture,
 * a native client, a framebuffer client and then adb over TCP, stopping at the first bitmap, and
 * reports each stage to a preview listener. Plain start commands keep the service resident with a
 * screen receiver, an optional shake detector and an ongoing notification, and screenshotPending
 * decides whether a finished shot stops the service.
 */
package fennevio.apps.screen.svc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import fennevio.apps.screen.util.ActionType;
import fennevio.apps.screen.util.AdbCapture;
import fennevio.apps.screen.util.Prefs;
import fennevio.apps.screen.util.DelayCalculator;
import fennevio.apps.screen.util.AdbScreenshot;
import fennevio.apps.screen.util.ScreenshotFailure;
import fennevio.apps.screen.util.ScreenshotResult;
import fennevio.apps.screen.util.ShakeDetector;
import fennevio.apps.screen.util.ShakeListener;
import fennevio.apps.screen.util.ScreenshotUtils;
import fennevio.apps.screen.util.StateListener;
import fennevio.apps.screen.AppIcons;
import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.Defaults;
import fennevio.apps.screen.DelayDefaults;
import fennevio.apps.screen.Layouts;
import fennevio.apps.screen.RawResources;
import fennevio.apps.screen.ui.RetryDialogActivity;
import fennevio.apps.screen.ui.FullscreenPreview;
import fennevio.apps.screen.ui.ScreenshotStatus;
import fennevio.apps.screen.ui.preview.NullStateListener;
import fennevio.apps.screen.ui.preview.ScreenshotPreview;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tiny.lib.log.Logger;
import tiny.lib.misc.Misc;
import tiny.lib.misc.app.BaseService;
import tiny.lib.misc.app.AppContext;
import tiny.lib.misc.shell.RootShell;
import tiny.lib.misc.shell.ShellResult;
import tiny.lib.misc.system.SystemProps;
import tiny.lib.misc.utils.IntentUtils;
import tiny.lib.misc.utils.ServiceUtils;
import tiny.lib.misc.utils.StrUtils;
import tiny.lib.misc.view.FloatingWindow;

public class SnapperService extends BaseService implements ShakeListener
{
	/**
	 * Set to true whenever getRootShell opens a new shell.
	 */
	private static boolean useFallback;

	/**
	 * Static, so the thread and handler outlive one service instance: onCreate builds each only
	 * when it is null, and onDestroy clears the handler but leaves the thread and its looper
	 * running for the next instance.
	 */
	private static HandlerThread handlerThread;
	private static Handler handler;

	/**
	 * Cached across shots and services, and replaced by getRootShell once it stops being ready.
	 */
	private static RootShell rootShell = null;

	private Prefs settings;
	private NotificationManager notificationManager;
	private int cameraSoundId;
	private SoundPool soundPool;
	private Notification notification;

	ShakeDetector shakeDetector;
	private FloatingWindow countdownView;

	/**
	 * Records that the "running" state broadcast has been sent, so onStartCommand sends it once;
	 * sendServiceState clears it.
	 */
	private boolean svcRunning;
	/**
	 * True while a plain start keeps the service resident; when false, takeScreenshot stops the
	 * service after its single shot.
	 */
	private boolean screenshotPending;
	private ScreenReceiver screenReceiver;

	/**
	 * Starts as true and is read by handleScreenToggle.
	 */
	boolean screenOn = true;

	/**
	 * Starts or stops shake detection to match screenOn, and does nothing while shake shots are
	 * off (shakeDetector is null).
	 */
	void handleScreenToggle()
	{
		if ( shakeDetector != null )
		{
			Logger.debug( "handleScreenToggle(%s)", screenOn );

			if ( screenOn )
				shakeDetector.start();
			else
				shakeDetector.stop();
		}
	}

	/**
	 * May return null, or a shell that is not ready but has accessDenied set, so callers must
	 * check both. A closed cached shell is discarded and a new one is opened.
	 */
	public static RootShell getRootShell()
	{
		if ( rootShell != null && !rootShell.isReady() )
		{
			rootShell.close();
			rootShell = null;
		}

		if ( rootShell == null )
		{
			rootShell = RootShell.open();
			useFallback = true;
		}

		// A freshly opened shell that failed to become ready is dropped too, unless root access
		// was denied: the caller reports that.
		if ( rootShell != null && !rootShell.isReady() && !rootShell.accessDenied )
		{
			rootShell.close();
			rootShell = null;
		}

		return rootShell;
	}

	/**
	 * A null or empty action leaves the intent without an action, which onStartCommand handles
	 * like a plain start.
	 */
	public static Intent buildIntent( String action )
	{
		Intent i = IntentUtils.create( SnapperService.class );

		if ( !StrUtils.isEmpty( action ) )
			i.setAction( action );

		return i;
	}

	/**
	 * status is a string resource id, and 0 falls back to the "strange" reason text, which is then
	 * formatted into the toast message.
	 */
	public static void showError( int status )
	{
		if ( status == 0 )
			status = AppStrings.reason_strange;

		String reason = AppContext.context.getString( status );

		String msg = AppContext.context.getString( AppStrings.toast_cant_get_screenshot_format, reason );
		Toast.makeText( AppContext.context, msg, Toast.LENGTH_SHORT ).show();
	}

	/**
	 * The title is passed to the retry dialog as given; the details extra is added only for a
	 * non-empty message.
	 */
	private static void showErrorDialog( String title, String message )
	{
		Intent intent = RetryDialogActivity.createIntent( title );

		if ( !StrUtils.isEmpty( message ) )
			intent.putExtra( "details", message );

		AppContext.context.startActivity( intent );
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		if ( handlerThread == null )
		{
			handlerThread = new HandlerThread( "snapper" );
			handlerThread.start();
		}

		if ( handler == null )
			handler = new ScreenshotHandler( this, handlerThread.getLooper() );

		// The notification manager is only used before Eclair, where the notification is posted
		// and cancelled without foreground mode.
		notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );

		settings = Prefs.getInstance();
		applyLogLevel();

		// Holds one stream on the notification channel; the shutter sound is loaded once here and
		// played by takeScreenshot when sound is enabled.
		soundPool = new SoundPool( 1, AudioManager.STREAM_NOTIFICATION, 0 );
		cameraSoundId = soundPool.load( this, RawResources.camera_shot2, 1 );
	}

	public static boolean isServiceRunning()
	{
		return ServiceUtils.isRunning( AppContext.context, Misc.nameOf( SnapperService.class ) );
	}

	@Override
	public void onDestroy()
	{
		// Each resource is released and nulled in turn, so a later start rebuilds it instead of
		// touching a released object.
		if ( shakeDetector != null )
		{
			shakeDetector.stop();
			shakeDetector = null;
		}

		if ( screenReceiver != null )
		{
			unregisterReceiver( screenReceiver );
			screenReceiver = null;
		}

		if ( soundPool != null )
		{
			soundPool.release();
			soundPool = null;
		}

		if ( notification != null )
			removeNotification();

		if ( handler != null )
		{
			// Drops any queued countdown tick (2) or capture (1), so nothing fires against a
			// stopped service. Nulling the handler makes the next onCreate bind a new one to the
			// new instance.
			handler.removeMessages( 2 );
			handler.removeMessages( 1 );
			handler = null;
		}

		// A countdown cut short by the stop leaves its overlay up; it is taken off the screen.
		if ( countdownView != null )
			countdownView.dismiss();

		// Clears the resident flag and broadcasts "not running" so widgets switch to their off
		// state.
		screenshotPending = false;
		sendServiceState();
		super.onDestroy();
	}

	@Override
	public final int onStartCommand( Intent intent )
	{
		// A null intent gives a null action, which falls through to the plain-start path.
		final String action = intent == null ? null : intent.getAction();

		if ( Actions.stop.equals( action ) )
		{
			shutdown();
			return START_STICKY_COMPATIBILITY;
		}

		// Preferences are reloaded on every command, so changed settings take effect without
		// restarting the service.
		settings.reload();
		applyLogLevel();

		// -1 means no shot was requested; a shake request uses 0, which still counts as a snap.
		int delay = -1;

		if ( Actions.snapNow.equals( action ) )
			delay = settings.getInt( AppStrings.cfg_shot_on_click_delay, DelayDefaults.def_shot_on_click_delay );
		else
			if ( Actions.snapNotify.equals( action ) )
				delay = settings.getInt( AppStrings.cfg_shot_on_notify_delay, DelayDefaults.def_shot_on_notify_delay );
			else
				if ( Actions.snapSearch.equals( action ) )
					delay = settings.getInt( AppStrings.cfg_shot_on_long_search_delay, DelayDefaults.def_shot_on_long_search_delay );
				else
					if ( Actions.snapShake.equals( action ) )
						delay = 0;

		// A snap only returns START_STICKY and leaves screenshotPending alone, so if the service
		// was not already resident, the shot ends with shutdown.
		if ( delay >= 0 )
		{
			DelayCalculator calculator = Misc.get( DelayCalculator.class );
			int realDelay = calculator.delayFor( delay );
			takeScreenshot( realDelay );

			return START_STICKY;
		}

		// Reaching here means a non-snap command (start, null or anything unmatched), which keeps
		// the service resident.
		screenshotPending = true;

		if ( !svcRunning )
		{
			Intent i = new Intent( Broadcasts.action_service_state );
			i.putExtra( Broadcasts.extra_service_running, true );
			sendBroadcast( i );
			svcRunning = true;
		}

		// The screen on/off receiver is registered once and unregistered in onDestroy.
		if ( screenReceiver == null )
		{
			screenReceiver = new ScreenReceiver( this );
			IntentFilter filter = new IntentFilter();
			filter.addAction( Intent.ACTION_SCREEN_ON );
			filter.addAction( Intent.ACTION_SCREEN_OFF );
			registerReceiver( screenReceiver, filter );
		}

		// Turning shake off drops the detector. Turning it on creates and starts one only if none
		// exists, but updates the threshold on every command.
		boolean shaking = settings.getBoolean( AppStrings.cfg_shot_on_shake, Defaults.def_shot_on_shake );

		if ( !shaking && shakeDetector != null )
		{
			shakeDetector.stop();
			shakeDetector = null;
		}
		else
			if ( shaking )
			{
				if ( shakeDetector == null )
				{
					shakeDetector = new ShakeDetector( this );
					shakeDetector.listener = this;
					shakeDetector.start();
				}

				int sensitivity = settings.getInt( AppStrings.cfg_shake_sensitivity, DelayDefaults.def_shake_sensitivity );

				// Values of 0 or less and values above 20 both reset to 10, keeping the division
				// below in the range 1 to 20.
				if ( sensitivity <= 0 )
					sensitivity = 10;

				if ( sensitivity > 20 )
					sensitivity = 10;

				// A higher sensitivity gives a lower speed threshold: 10 gives 800, 20 gives 400,
				// and 1 gives 8000.
				shakeDetector.speedThreshold = Math.round( 10f / sensitivity * 800f );
			}

		if ( settings.getBoolean( AppStrings.cfg_shot_on_notify, Defaults.def_shot_on_notify ) )
		{
			int icon = AppIcons.ic_stat_camera;

			if ( settings.getBoolean( AppStrings.cfg_hide_notification_icon, Defaults.def_hide_notification_icon ) )
				icon = AppIcons.empty;

			// A change of icon, such as toggling the hidden-icon setting, forces the notification
			// to be rebuilt; an unchanged icon keeps the existing one.
			if ( notification != null )
				if ( notification.icon != icon )
					notification = null;

			if ( notification == null )
			{
				// Tapping the notification sends snapNotify back to this service, which takes a
				// shot with the notify delay.
				PendingIntent pending = PendingIntent.getService( this, 0, buildIntent( Actions.snapNotify ), PendingIntent.FLAG_UPDATE_CURRENT );
				notification = new Notification();
				notification.defaults = 0;
				notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
				notification.icon = icon;

				// The hidden-icon variant gets no ticker text and a timestamp of Long.MAX_VALUE
				// instead of the current time.
				if ( icon != AppIcons.empty )
				{
					notification.tickerText = getString( AppStrings.notify_summary );
					notification.when = System.currentTimeMillis();
				}
				else
					notification.when = Long.MAX_VALUE;

				notification.setLatestEventInfo( this, getString( AppStrings.app_name ), getString( AppStrings.notify_summary ), pending );

				// From Eclair on, the notification also puts the service in the foreground;
				// removeNotification mirrors this branch.
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR )
					startForeground( NOTIFICATION_ID, notification );
				else
					notificationManager.notify( NOTIFICATION_ID, notification );
			}
		}
		else
			if ( notification != null )
				removeNotification();

		return START_STICKY;
	}

	private void removeNotification()
	{
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR )
			stopForeground( true );
		else
			notificationManager.cancel( NOTIFICATION_ID );

		notification = null;
	}

	/**
	 * delay is in seconds. Root is required for every capture path, so without a ready shell no
	 * capture is attempted.
	 */
	final void takeScreenshot( int delay )
	{
		RootShell shell = getRootShell();

		if ( shell == null || !shell.isReady() )
		{
			// Denied access shows a dialog and stops the service only if it is not resident; any
			// other shell failure shows a toast and always stops it.
			if ( shell != null && shell.accessDenied )
			{
				showErrorDialog( "root.not.allowed", getString( AppStrings.no_root_access_message ) );

				if ( !screenshotPending )
					shutdown();
			}
			else
			{
				showError( AppStrings.reason_root_not_exist );
				shutdown();
			}

			return;
		}

		// Only a call off the UI thread with a delay of 0 or less captures inline; everything else
		// is deferred to the handler.
		if ( Misc.isUiThread() || delay > 0 )
		{
			// Only one request may be queued at a time; a second one while either message is
			// pending is logged and dropped.
			if ( handler.hasMessages( 2 ) || handler.hasMessages( 1 ) )
				Logger.error( "doScreenshot() ignoring request, screenshot already in progress" );
			else
			{
				boolean showCountdown = settings.getBoolean( AppStrings.cfg_show_countdown, Defaults.def_show_countdown );

				if ( delay <= 0 )
					showCountdown = false;

				if ( showCountdown )
				{
					// updateCountdown throws off the UI thread, so a deferred call from the
					// background thread shows no first number here.
					if ( Misc.isUiThread() )
						updateCountdown( delay );

					// The countdown tick carries the remaining seconds in arg1 and fires after one
					// second. Without a countdown, capture fires after the whole delay, e.g. 3
					// seconds gives 3000 ms. The -1 from a shake becomes -1000 ms, which Handler
					// treats as no delay.
					Message msg = handler.obtainMessage( 2, delay, 0 );
					handler.sendMessageDelayed( msg, 1000 );
				}
				else
					handler.sendEmptyMessageDelayed( 1, delay * 1000 );
			}

			return;
		}

		String dir = Prefs.getScreenshotDir();
		String fmt = settings.getString( AppStrings.cfg_shot_format, AppStrings.def_shot_format );
		String template = settings.getString( AppStrings.cfg_shot_filename_format, AppStrings.def_shot_filename_format );

		Logger.debug( "ext=%s,%s", Environment.getExternalStorageState(), Environment.getExternalStorageDirectory() );

		// A null path means no file could be reserved, so no capture happens; the shutdown check
		// at the end still runs.
		final String savePath = ScreenshotUtils.reserveScreenshotFile( dir, template, fmt );

		if ( savePath == null )
		{
			showErrorDialog( "no.file", getString( AppStrings.no_external_storage_message ) );
		}
		else
		{
			if ( settings.getBoolean( AppStrings.cfg_notify_sound, Defaults.def_notify_sound ) )
			{
				if ( soundPool != null )
					soundPool.play( cameraSoundId, 1f, 1f, 0, 0, 1f );
			}

			boolean vibrate = settings.getBoolean( AppStrings.cfg_notify_vibrate, Defaults.def_notify_vibrate );
			boolean disableFramebuffer = settings.getBoolean( AppStrings.cfg_disable_framebuffer, Defaults.def_disable_framebuffer );

			if ( vibrate )
			{
				Vibrator v = (Vibrator) getSystemService( Context.VIBRATOR_SERVICE );
				v.vibrate( 80 );
			}

			String type = settings.getString( AppStrings.cfg_shot_preview_type, AppStrings.def_shot_preview_type );
			StateListener stateListener;

			// Unrecognised preview types fall back to the fullscreen preview, the same as
			// "fullscreen".
			if ( "disable".equals( type ) )
				stateListener = new NullStateListener();
			else
				if ( "fullscreen".equals( type ) )
					stateListener = new FullscreenPreview();
				else
					if ( "thumbnail".equals( type ) )
						stateListener = new ScreenshotPreview( false );
					else
						if ( "thumbnail-minimal".equals( type ) )
							stateListener = new ScreenshotPreview( true );
						else
							stateListener = new FullscreenPreview();

			Bitmap bmp = null;

			// The static result state is reset so an error or ROM prompt flag from an earlier shot
			// is not reported for this one.
			ScreenshotResult.promptRom = false;
			ScreenshotResult.lastError = null;

			stateListener.onStateChanged( ActionType.START, null );

			// Each later method runs only while bmp is still null.
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 )
			{
				bmp = ScreenshotResult.captureDisplay( stateListener );

				if ( bmp == null )
					Logger.warn( "Screencap failed" );
			}

			if ( bmp == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD )
			{
				// Runs the librun.so helper with the package name, the client library and an empty
				// argument. The first output line must read "SCREEN:bpp width height", e.g.
				// "SCREEN:32 720 1280" gives bpp 32 and 720x1280, and the raw pixels come back in
				// shellResult.data.
				String cmdLine = String.format( "/data/data/%1$s/lib/librun.so %1$s %2$s %3$s", AppContext.context.getPackageName(), "libscreenshot-client.so", "" );

				ShellResult shellResult = shell.exec( cmdLine );

				if ( shellResult.isSuccess() && shellResult.lines.size() > 0 && shellResult.data != null )
				{
					final String line = shellResult.lines.get( 0 );

					Pattern pattern = Pattern.compile( "SCREEN:(\\d+) (\\d+) (\\d+)" );
					Matcher matcher = pattern.matcher( line );

					if ( matcher != null && matcher.matches() )
					{
						int bpp = Integer.parseInt( matcher.group( 1 ) );
						int width = Integer.parseInt( matcher.group( 2 ) );
						int height = Integer.parseInt( matcher.group( 3 ) );
						Logger.debug( "Screenshot size %dx%d", width, height );
						stateListener.onStateChanged( ActionType.SIZE_KNOWN, null );
						bmp = ScreenshotResult.captureRaw( bpp, width, height, shellResult.data );
					}
					else
					{
						Logger.debug( "screenshot client signature failed: %s", line );
					}
				}

				if ( bmp == null )
					Logger.warn( "ScreenshotClient failed" );
			}

			// The framebuffer client uses the same output format, but its bpp group is ignored and
			// 1 is passed instead. This path is skipped when framebuffer use is disabled.
			if ( bmp == null && !disableFramebuffer )
			{
				String cmdLine = String.format( "/data/data/%1$s/lib/librun.so %1$s %2$s %3$s", AppContext.context.getPackageName(), "libscreenshot-client2.so", "zz" );

				ShellResult shellResult = shell.exec( cmdLine );

				if ( shellResult.isSuccess() && shellResult.lines.size() > 0 && shellResult.data != null )
				{
					final String line = shellResult.lines.get( 0 );

					Pattern pattern = Pattern.compile( "SCREEN:(\\d+) (\\d+) (\\d+)" );
					Matcher matcher = pattern.matcher( line );

					if ( matcher != null && matcher.matches() )
					{
						int width = Integer.parseInt( matcher.group( 2 ) );
						int height = Integer.parseInt( matcher.group( 3 ) );
						Logger.debug( "Screenshot size %dx%d", width, height );
						stateListener.onStateChanged( ActionType.SIZE_KNOWN, null );
						bmp = ScreenshotResult.captureRaw( 1, width, height, shellResult.data );
					}
					else
					{
						Logger.debug( "screenshot client signature failed: %s", line );
					}
				}

				if ( bmp == null )
					Logger.warn( "Framebuffer failed" );
			}

			if ( bmp == null )
			{
				AdbCapture capture = new AdbCapture();
				Integer tempPort = AdbCapture.findAdbPort( shell );
				int port;

				// No adb port found means adb capture is skipped. A positive port is used as is;
				// otherwise adb is switched to 6057, and if that fails, capture is skipped.
				if ( tempPort == null )
					port = -1;
				else
				{
					capture.adbPort = tempPort;

					if ( capture.adbPort > 0 )
						port = capture.adbPort;
					else
					{
						if ( AdbCapture.setAdbPort( shell, 6057 ) )
							port = 6057;
						else
							port = -1;
					}
				}

				AdbScreenshot ss = null;

				if ( port < 0 )
				{
					capture.failure = ScreenshotFailure.AdbRestart;

					if ( Logger.enabled )
						Logger.warn( "Can't restart adb for tcp listening" );
				}
				else
				{
					ss = capture.capture( port );

					if ( ss == null )
						if ( Logger.enabled )
							Logger.warn( "Can't get screenshot from adb :(" );

					// If adb was switched to 6057, it is set back to the port found before; a
					// failure is only logged.
					boolean restored = port == capture.adbPort || AdbCapture.setAdbPort( shell, capture.adbPort );

					if ( !restored )
						if ( Logger.enabled )
							Logger.warn( "Can't restore adb port from " + port + " to " + capture.adbPort );
				}

				if ( ss != null )
				{
					stateListener.onStateChanged( ActionType.SIZE_KNOWN, null );
					bmp = ss.getBitmap();
				}

				ScreenshotFailure fail = capture.failure;

				// A recorded adb failure other than None becomes the error text later used as the
				// failure dialog title.
				if ( fail != null && fail != ScreenshotFailure.None )
					ScreenshotResult.lastError = capture.failure.toString();
			}

			// Guarantees that a failed capture always has a non-null title for the error dialog.
			if ( bmp == null && ScreenshotResult.lastError == null )
				ScreenshotResult.lastError = "OTHER2";

			String result = null;

			boolean romPrompt = false;

			if ( bmp == null )
			{
				stateListener.onStateChanged( ActionType.FAILED, null );
				// Deletes the file reserved earlier, so a failed shot leaves no empty file behind.
				new File( savePath ).delete();
			}
			else
			{
				final Display display = ( (WindowManager) getSystemService( Context.WINDOW_SERVICE ) ).getDefaultDisplay();

				// Before Honeycomb, a bitmap larger than the display is cropped. Example: display
				// 480x800 and bitmap 480x854 gives a width ratio of 1, so the dimensions swap to
				// 800x480; since 854 > 800, the bitmap is cropped to real_height x real_width =
				// 480x800. The crop only happens when the bitmap covers that size in both
				// directions, which keeps createBitmap within bounds.
				if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB )
				{
					int real_width = display.getWidth();
					int real_height = display.getHeight();

					final int bmp_width = bmp.getWidth();
					final int bmp_height = bmp.getHeight();

					if ( bmp.getWidth() > real_width || bmp_height > real_height )
					{
						// bitmap width matches the display width: swap the display dimensions
						if ( !( Math.abs( (float) bmp_width / real_width - 1f ) > 0.1 ) )
						{
							int tmp = real_width;
							real_width = real_height;
							real_height = tmp;
						}

						if ( bmp_width > real_height || bmp_height > real_width )
						{
							Logger.debug( "Cropping bitmap to %dx%d", real_height, real_width );

							if ( bmp_width >= real_height && bmp_height >= real_width )
							{
								Bitmap save = bmp;
								bmp = Bitmap.createBitmap( bmp, 0, 0, real_height, real_width );
								save.recycle();
							}
						}
					}
				}

				// The rotation preference is stored as a string, so a non-numeric value throws
				// NumberFormatException here.
				int degrees = Integer.parseInt( settings.getString( AppStrings.cfg_shot_rotate, AppStrings.def_shot_rotate ) );
				bmp = ScreenshotUtils.rotateBitmap( bmp, degrees );
				// A null result means saving failed and is reported as a failure below.
				result = ScreenshotResult.saveBitmap( bmp, savePath );
				bmp.recycle();

				if ( result != null )
					ScreenshotUtils.broadcastMediaMounted();

				// The ROM id comes from ro.product.version, or else ro.build.display.id. It is
				// stored before the dialog opens, so each new ROM prompts once, unless the capture
				// code set promptRom.
				if ( result != null && !disableFramebuffer )
				{
					String curRom = SystemProps.get( "ro.product.version" );

					if ( StrUtils.isEmpty( curRom ) )
						curRom = SystemProps.get( "ro.build.display.id" );

					String lastRom = settings.getString( AppStrings.cfg_last_known_rom_name, AppStrings.def_last_known_rom_name );
					Logger.info( "ROM cur=%s last=%s", curRom, lastRom );
					boolean needPrompt = !StrUtils.isEmpty( curRom ) && !StrUtils.equals( lastRom, curRom );

					if ( ScreenshotResult.promptRom )
						needPrompt = true;

					if ( needPrompt )
					{
						romPrompt = true;

						settings.putString( AppStrings.cfg_last_known_rom_name, curRom );
						Intent intent = RetryDialogActivity.createIntent();
						AppContext.context.startActivity( intent );
					}
				}
			}

			// The listener always receives SAVED or FAILED, then ROM_PROMPT if a prompt was
			// opened.
			if ( result != null )
				stateListener.onStateChanged( ActionType.SAVED, result );
			else
				stateListener.onStateChanged( ActionType.FAILED, result );

			if ( romPrompt )
				stateListener.onStateChanged( ActionType.ROM_PROMPT, result );

			if ( result == null )
				showErrorDialog( ScreenshotResult.lastError, null );
			else
			{
				if ( settings.getBoolean( AppStrings.cfg_notify_toast, Defaults.def_notify_toast ) )
					Toast.makeText( this, AppStrings.toast_screenshot_saved, Toast.LENGTH_SHORT ).show();

				ScreenshotStatus.setTaken( true );
			}
		}

		// This also runs after a failed file reservation, so a single non-resident shot always
		// ends the service.
		if ( !screenshotPending )
			shutdown();
	}

	/**
	 * Clearing svcRunning lets the next plain start broadcast "running" again.
	 */
	private void sendServiceState()
	{
		svcRunning = false;
		Intent i = new Intent( Broadcasts.action_service_state );
		i.putExtra( Broadcasts.extra_service_running, false );
		sendBroadcast( i );
	}

	/**
	 * A positive delay shows the popup with the seconds left, creating it on first use and writing
	 * into the first child of its content. A delay of 0 or less hides it, and onDestroy dismisses
	 * it.
	 */
	final void updateCountdown( int delay )
	{
		if ( !Misc.isUiThread() )
			throw new RuntimeException( "UI call not on UI thread" );

		if ( delay > 0 )
		{
			if ( countdownView == null )
				countdownView = ScreenshotUtils.createPopup( AppContext.context, Layouts.countdown_layout );

			TextView textView = (TextView) ( countdownView.content != null && countdownView.content.getChildCount() > 0 ? countdownView.content.getChildAt( 0 ) : null );
			textView.setText( Integer.toString( delay ) );
			countdownView.show();
		}
		else
		{
			if ( countdownView != null )
				countdownView.hide();
		}
	}

	/**
	 * Clears the resident flag before stopping, so onDestroy and any later shot see the service as
	 * non-resident.
	 */
	private void shutdown()
	{
		screenshotPending = false;
		sendServiceState();
		stopSelf();
	}

	private void applyLogLevel()
	{
		// The debug preference selects DEBUG logging; otherwise only warnings and above are
		// logged.
		final int level = settings.getBoolean( AppStrings.cfg_debug, Defaults.def_debug ) ? Logger.DEBUG : Logger.WARN;
		Logger.setLevel( level );
	}

	private static final int NOTIFICATION_ID = 1;

	/**
	 * onStartCommand never checks start, so it takes the plain-start path like any unmatched
	 * action.
	 */
	public interface Actions
	{
		String start = "start_service";
		String stop = "stop_service";
		String snapNow = "fennevio.apps.snapshoter.SHOT_NOW";
		String snapNotify = "snap_notify";
		String snapSearch = "snap_search";
		String snapShake = "snap_shake";
	}

	/**
	 * The state broadcast is received by WidgetProvider1x1 to redraw its indicator.
	 */
	public interface Broadcasts
	{
		String action_service_state = "fennevio.apps.snapshoter.SVC_STATE";
		String extra_service_running = "svc_running";
	}

	/**
	 * -1 means no countdown. On the UI thread the shot goes through the handler at once; off it,
	 * the shot is taken inline.
	 */
	@Override
	public final void onShake()
	{
		takeScreenshot( -1 );
	}
}
