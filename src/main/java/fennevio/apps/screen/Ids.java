/*
 * Constants that copy the R.id ids of the same names, so click handlers can compare a view's
 * getId() with them, as PreviewActivity does when it wires and dispatches its buttons.
 */
package fennevio.apps.screen;

/** View and menu item ids the code uses (R.id). */
public final class Ids
{
	public static final int Delete = R.id.Delete;
	public static final int Share = R.id.Share;
	public static final int Zoom = R.id.Zoom;
	/**
	 * black, blue, green, red and white are view ids like the rest here, not colour values.
	 */
	public static final int black = R.id.black;
	public static final int blue = R.id.blue;
	public static final int btn_cancel = R.id.btn_cancel;
	public static final int btn_edit_local = R.id.btn_edit_local;
	public static final int btn_help = R.id.btn_help;
	public static final int btn_rate = R.id.btn_rate;
	public static final int btn_retake = R.id.btn_retake;
	public static final int btn_save_local = R.id.btn_save_local;
	public static final int btn_save_remote = R.id.btn_save_remote;
	public static final int btn_view = R.id.btn_view;
	public static final int green = R.id.green;
	public static final int ic_app = R.id.ic_app;
	public static final int ic_state = R.id.ic_state;
	public static final int image_preview = R.id.image_preview;
	public static final int picker = R.id.picker;
	public static final int red = R.id.red;
	public static final int white = R.id.white;
}
