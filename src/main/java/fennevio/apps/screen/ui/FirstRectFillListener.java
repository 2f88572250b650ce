/*
 * Sets the board's tool to the filled rectangle.
 */
package fennevio.apps.screen.ui;

final class FirstRectFillListener extends ToolChoiceListener
{
	FirstRectFillListener( DrawingBoard board )
	{
		super( board, Tool.RECT_FILLED );
	}
}
