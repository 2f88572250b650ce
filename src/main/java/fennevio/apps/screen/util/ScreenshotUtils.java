/*
 * Static helpers for the screenshot feature: window and popup setup, a launcher shortcut, display
 * rotation lookup, output file naming, bitmap rotation, sharing and a media broadcast. The methods
 * share no state. For file naming, reserveScreenshotFile gets a path from findUnusedFilename,
 * which formats a FilenameTemplate with the current time and a counter, and then creates an empty
 * file there.
 */
package fennevio.apps.screen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.WindowManager;

import fennevio.apps.screen.AppIcons;
import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.Defaults;
import fennevio.apps.screen.svc.SnapperService;

import tiny.lib.log.Logger;
import tiny.lib.misc.app.AppContext;
import tiny.lib.misc.view.FloatingWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class ScreenshotUtils {

	public static void setFullscreen(final Activity act, final boolean fullscreen) {
		// The mask limits the change to FLAG_FULLSCREEN, so passing false clears only that bit and
		// leaves other window flags untouched.
		act.getWindow().setFlags((fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0), WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static FloatingWindow createPopup(Context ctx, int layoutID) {
		FloatingWindow popup = new FloatingWindow(ctx);
		popup.gravity = Gravity.TOP | Gravity.RIGHT;
		popup.update();

		popup.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		popup.update();

		popup.setContentView(popup.inflater.inflate(layoutID, null));

		final Display display = popup.getDisplay();
		// The popup's size comes from the display's full width and height, scaled by
		// configurePopup.
		configurePopup(popup, display.getWidth(), display.getHeight());
		return popup;
	}

	/**
	 * The returned intent has no action of its own; it only carries the shortcut's target, label
	 * and icon as extras.
	 */
	public static Intent createShortcutIntent(final Context ctx) {
		// Intent the shortcut launches
		Intent launchIntent = new Intent(SnapperService.Actions.snapNow);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		// Intent to register shortcut creation
		Intent shortcutIntent = new Intent();
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(ctx, AppIcons.ic_app);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ctx.getString(AppStrings.shortcut_label));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		return shortcutIntent;
	}

	@SuppressWarnings("deprecation")
	public static int getDisplayRotation(final Display display) {
		int orientation;
		// Display.getRotation exists from Froyo on; older releases use the deprecated
		// getOrientation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			orientation = display.getRotation();
		} else {
			orientation = display.getOrientation();
		}
		Logger.debug("displayOrientation: %d", orientation);
		// Maps the rotation constant to negative degrees, e.g. ROTATION_270 gives -270; any
		// unknown value falls through to 0.
		switch (orientation) {
		case Surface.ROTATION_0:
			return 0;
		case Surface.ROTATION_90:
			return -90;
		case Surface.ROTATION_180:
			return -180;
		case Surface.ROTATION_270:
			return -270;
		}
		return 0;
	}

	/**
	 * Find unused filename in @{dstPath}, and with filename based on
	 * {@code template}. In case of name clash, append a sequence number
	 * (starting from 1). Returns the path of the reserved empty file, or null.
	 */
	public static String reserveScreenshotFile(final String dstPath, final String template, final String ext) {
		String ff = findUnusedFilename(dstPath, template, "." + ext);
		if (ff == null) {
			Logger.debug("Can't find unused filename in dir %s", dstPath);
			return null;
		}
		// The path can still exist, for instance when override mode could not delete the old file;
		// it is then returned without being recreated.
		if (new File(ff).exists()) {
			Logger.warn("Screenshot already saved to %s", ff);
			return ff;
		}
		Logger.info("Saving screenshot to %s", ff);
		try {
			// Creating and closing an empty file claims the name, so a later call without override
			// mode skips it.
			new FileOutputStream(ff).close();
			return ff;

		} catch (IOException e) {
			Logger.info("IOException of file reserve", e);
			return null;
		}
	}

	private static String findUnusedFilename(final String dstPath, final String template, final String ext) {
		final File dirFile = new File(dstPath);
		// Fails when the directory is absent and mkdirs() cannot create it, or when the path names
		// a regular file.
		if (!(dirFile.exists() || dirFile.mkdirs()) || (dirFile.exists() && dirFile.isFile())) {
			Logger.error("Can't create dest directory: exists=%s, isFile=%s", dirFile.exists(), dirFile.isFile());
			return null;
		}

		final FilenameTemplate filenameTemplate = new FilenameTemplate(template);
		final Calendar date = Calendar.getInstance();
		// Each builder starts with the directory and a slash, so format() appends the generated
		// name after it.
		final String dirPathPrefix = dstPath + "/";
		boolean overrideScreenshots = Prefs.getInstance().getBoolean(AppStrings.cfg_override_screenshots, Defaults.def_override_screenshots);

		String     prev_part = null;
		boolean    contin = true;
		final int MAX_SEQUENCE = 100000;

		// The loop index is passed as the counter argument to count variables. With "shot_%count1"
		// each pass gives a new name (shot_1, shot_2, ...). With "shot", pass 1 gives shot; pass 2
		// repeats it and so becomes shot_2, and later passes append the index directly (shot_3).
		for (int i = 1; i < MAX_SEQUENCE; ++i) {
			StringBuilder cb;
			if (contin) {
				// On first attempt try to generate unique identifier w/o version number
				cb = filenameTemplate.format(new StringBuilder(dirPathPrefix), date, i);
				String cf = cb.toString();
				if (!cf.equals(prev_part)) {
					prev_part = cf;
				} else {
					// Same name as on the previous attempt: the template has no
					// counter variable, so append the sequence number instead
					cb.append("_").append(i);
					contin = false;
				}
			} else {
				// Template has no counter, always append the sequence number
				cb = filenameTemplate.format(new StringBuilder(dirPathPrefix), date, i);
				cb.append("_").append(i);
			}

			File scrFile = new File(cb.append(ext).toString());
			// With override on, the first candidate is taken whatever exists there, and an
			// existing file is deleted first.
			if (!scrFile.exists() || overrideScreenshots) {
				if (overrideScreenshots && scrFile.exists()) {
					scrFile.delete();
				}
				return cb.toString();
			}
		}
		// Reached after 99,999 taken names.
		Logger.debug("filename not found: %s", template);
		return null;
	}

	public static void configurePopup(FloatingWindow p, int w, int h) {
		// The popup gets about 43% of each dimension: a 1080x1920 display gives 469x834.
		p.width = (int) (w / 2.3f);
		p.height = (int) (h / 2.3f);
		p.update();
		p.horizontalMargin = 0.01f;
		p.verticalMargin = 0.01f;
		p.update();
	}

	/**
	 * Rotates @b to @orientation (in degrees) and recycle source @b. If
	 * angle equals to zero, only reference to @b return back to caller.
	 * 361 flips horizontally, 362 flips vertically.
	 */
	public static Bitmap rotateBitmap(Bitmap b, int orientation) {
		Logger.debug("Rotating screenshot (%s) to %d degrees", b, orientation);
		if (b == null) return null;
		if (orientation != 0) {
			// Rotate and put back to @b

			final Matrix m = new Matrix();
			m.reset();

			final int cx = (b.getWidth() / 2), cy = (b.getHeight() / 2);

			switch (orientation) {
			case 361: // horizontal flip
				m.postScale(-1, 1);
				break;
			case 362: // vertical flip
				m.postScale(1, -1);
				break;
			default:
				m.postRotate(orientation, cx, cy);
			}

			// createBitmap applies the matrix with filtering into a new bitmap; the source is then
			// recycled, so callers must use only the returned bitmap.
			Bitmap dst = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
			b.recycle();
			b = dst;
		}
		return b;
	}

	public static void shareImage(Context ctx, String imagePath) {
		Intent share = new Intent(Intent.ACTION_SEND);
		Uri uri = Uri.fromFile(new File(imagePath));
		share.putExtra("sms_body", "\nby " + ctx.getString(AppStrings.app_name));
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);

		share.addCategory(Intent.CATEGORY_DEFAULT);

		final Intent chooser = Intent.createChooser(share, ctx.getString(AppStrings.share_chooser_title));
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(ctx instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(chooser);
	}

	public static void broadcastMediaMounted() {
		try {
			// Any exception while building or sending the broadcast is caught and dropped.
			Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
			Intent send = new Intent(Intent.ACTION_MEDIA_MOUNTED, uri);
			AppContext.context.sendBroadcast(send);
		} catch (Exception e) {
		}
	}
}
