/*
 * Sets the board's tool to the filled rectangle.
 */
package fennevio.apps.screen.ui;

final class RectFillListener extends ToolChoiceListener
{
	RectFillListener( DrawingBoard board )
	{
		super( board, Tool.RECT_FILLED );
	}
}
