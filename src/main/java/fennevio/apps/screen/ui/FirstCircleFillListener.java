/*
 * Sets the board's tool to the filled circle.
 */
package fennevio.apps.screen.ui;

final class FirstCircleFillListener extends ToolChoiceListener
{
	FirstCircleFillListener( DrawingBoard board )
	{
		super( board, Tool.CIRCLE_FILLED );
	}
}
