package fennevio.apps.screen.drawing;

import android.graphics.Canvas;

/**
 * A circle centred where the touch went down, through where it is now.
 */
public class CircleCommand extends DrawingCommand
{
	@Override
	public void draw( Canvas canvas )
	{
		canvas.drawCircle( startX, startY, (float) Math.hypot( x - startX, y - startY ), paint );
	}
}
