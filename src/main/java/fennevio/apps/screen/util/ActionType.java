package fennevio.apps.screen.util;

/**
 * The steps of a shot, as StateListener hears them. The preview's names for the same steps:
 * prepare, load, hide and cancel.
 */
public final class ActionType
{
	public static final int START = 1;
	public static final int SIZE_KNOWN = 2;
	public static final int SAVED = 3;
	public static final int FAILED = 4;
	public static final int ROM_PROMPT = 5;

	public static final int prepare = START;
	public static final int load = SAVED;
	public static final int hide = FAILED;
	public static final int cancel = ROM_PROMPT;

	public static int[] values()
	{
		return new int[] { START, SIZE_KNOWN, SAVED, FAILED, ROM_PROMPT };
	}
}
