/*
 * Constants that copy the R.bool ids of the same names; each value is a resource id, not the
 * default itself, so the true or false value has to be read through Resources.
 */
package fennevio.apps.screen;

/** Boolean setting defaults, shared with the preference XML (R.bool). */
public final class Defaults
{
	/**
	 * A resource renamed in R must be renamed here too, or this class stops compiling.
	 */
	public static final int def_debug = R.bool.def_debug;
	public static final int def_disable_framebuffer = R.bool.def_disable_framebuffer;
	public static final int def_fullscreen = R.bool.def_fullscreen;
	public static final int def_hide_notification_icon = R.bool.def_hide_notification_icon;
	public static final int def_notify_sound = R.bool.def_notify_sound;
	public static final int def_notify_toast = R.bool.def_notify_toast;
	public static final int def_notify_vibrate = R.bool.def_notify_vibrate;
	public static final int def_override_screenshots = R.bool.def_override_screenshots;
	public static final int def_shot_on_notify = R.bool.def_shot_on_notify;
	public static final int def_shot_on_shake = R.bool.def_shot_on_shake;
	public static final int def_show_countdown = R.bool.def_show_countdown;
}
