/*
 * Constants that copy the R.layout ids of the same names; GalleryActivity, for one, passes
 * gallery_activity to setContentView, which inflates that layout.
 */
package fennevio.apps.screen;

/** Layouts the code uses (R.layout). */
public final class Layouts
{
	public static final int countdown_layout = R.layout.countdown_layout;
	public static final int gallery_activity = R.layout.gallery_activity;
	public static final int preview_minimalistic_actions = R.layout.preview_minimalistic_actions;
	public static final int show_screen = R.layout.show_screen;
	public static final int thumbnail_preview = R.layout.thumbnail_preview;
	public static final int widget_layout = R.layout.widget_layout;
}
