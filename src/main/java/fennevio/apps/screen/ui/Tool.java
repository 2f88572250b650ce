package fennevio.apps.screen.ui;

/**
 * The drawing board's tools; ToolSwitchMap gives each the case DrawingBoard.onTouch handles.
 */
final class Tool
{
	static final int PEN = 1;
	static final int CIRCLE = 2;
	static final int CIRCLE_FILLED = 3;
	static final int RECT = 4;
	static final int RECT_FILLED = 5;
	static final int TEXT = 6;
}
