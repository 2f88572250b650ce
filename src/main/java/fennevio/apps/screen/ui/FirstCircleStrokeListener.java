/*
 * Sets the board's tool to the stroked circle.
 */
package fennevio.apps.screen.ui;

final class FirstCircleStrokeListener extends ToolChoiceListener
{
	FirstCircleStrokeListener( DrawingBoard board )
	{
		super( board, Tool.CIRCLE );
	}
}
