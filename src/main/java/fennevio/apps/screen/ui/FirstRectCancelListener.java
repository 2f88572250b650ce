/*
 * Passes tool 0, so pressing it leaves the board's tool unchanged.
 */
package fennevio.apps.screen.ui;

final class FirstRectCancelListener extends ToolChoiceListener
{
	FirstRectCancelListener( DrawingBoard board )
	{
		super( board, 0 );
	}
}
