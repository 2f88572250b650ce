/*
 * Passes tool 0, so pressing it leaves the board's tool unchanged.
 */
package fennevio.apps.screen.ui;

final class CircleCancelListener extends ToolChoiceListener
{
	CircleCancelListener( DrawingBoard board )
	{
		super( board, 0 );
	}
}
