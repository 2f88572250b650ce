/*
 * Sets the board's tool to the stroked circle.
 */
package fennevio.apps.screen.ui;

final class CircleStrokeListener extends ToolChoiceListener
{
	CircleStrokeListener( DrawingBoard board )
	{
		super( board, Tool.CIRCLE );
	}
}
