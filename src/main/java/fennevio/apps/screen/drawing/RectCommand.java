package fennevio.apps.screen.drawing;

import android.graphics.Canvas;

/**
 * A rectangle with corners where the touch went down and where it is now.
 */
public class RectCommand extends DrawingCommand
{
	@Override
	public void draw( Canvas canvas )
	{
		canvas.drawRect( Math.min( startX, x ), Math.min( startY, y ), Math.max( startX, x ), Math.max( startY, y ), paint );
	}
}
