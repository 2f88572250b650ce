package fennevio.apps.screen.ui;

/**
 * Indexed by tool minus one: the case of DrawingBoard.onTouch that makes the tool's command
 * (1 circle stroked, 2 rect filled, 3 pen, 4 rect stroked, 5 text, 6 circle filled).
 */
final class ToolSwitchMap
{
	static final int[] cases = new int[Tool.TEXT];

	static
	{
		cases[Tool.PEN - 1] = 3;
		cases[Tool.CIRCLE - 1] = 1;
		cases[Tool.CIRCLE_FILLED - 1] = 6;
		cases[Tool.RECT - 1] = 4;
		cases[Tool.RECT_FILLED - 1] = 2;
		cases[Tool.TEXT - 1] = 5;
	}
}
