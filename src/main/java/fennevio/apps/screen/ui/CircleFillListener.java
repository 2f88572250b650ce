/*
 * Sets the board's tool to the filled circle.
 */
package fennevio.apps.screen.ui;

final class CircleFillListener extends ToolChoiceListener
{
	CircleFillListener( DrawingBoard board )
	{
		super( board, Tool.CIRCLE_FILLED );
	}
}
