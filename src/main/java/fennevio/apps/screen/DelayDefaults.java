package fennevio.apps.screen;

/** Integer setting defaults, shared with the preference XML (R.integer). */
public final class DelayDefaults
{
	public static final int def_shake_sensitivity = R.integer.def_shake_sensitivity;
	public static final int def_shot_on_click_delay = R.integer.def_shot_on_click_delay;
	public static final int def_shot_on_long_search_delay = R.integer.def_shot_on_long_search_delay;
	public static final int def_shot_on_notify_delay = R.integer.def_shot_on_notify_delay;
}
