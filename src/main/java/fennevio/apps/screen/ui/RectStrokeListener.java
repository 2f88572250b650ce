/*
 * Sets the board's tool to the stroked rectangle.
 */
package fennevio.apps.screen.ui;

final class RectStrokeListener extends ToolChoiceListener
{
	RectStrokeListener( DrawingBoard board )
	{
		super( board, Tool.RECT );
	}
}
