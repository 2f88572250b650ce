/*
 * Constants that copy the R.drawable ids of the same names, so other code can name icons through
 * one class.
 */
package fennevio.apps.screen;

/** Drawable resources the code uses (R.drawable). */
public final class AppIcons
{
	public static final int empty = R.drawable.empty;
	public static final int ic_app = R.drawable.ic_app;
	public static final int ic_as_settings = R.drawable.ic_as_settings;
	public static final int ic_stat_camera = R.drawable.ic_stat_camera;
	public static final int indicator_off = R.drawable.indicator_off;
	public static final int indicator_on = R.drawable.indicator_on;
}
