/*
 * Sets the board's tool to the stroked rectangle.
 */
package fennevio.apps.screen.ui;

final class FirstRectStrokeListener extends ToolChoiceListener
{
	FirstRectStrokeListener( DrawingBoard board )
	{
		super( board, Tool.RECT );
	}
}
