/*
 * Builds a free-hand stroke as one Path that grows on each move, while the base class still keeps
 * the latest point.
 */
package fennevio.apps.screen.drawing;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * A free-hand line through every touch point.
 */
public class PathCommand extends DrawingCommand
{
	private final Path path = new Path();

	@Override
	public void touchDown( float x, float y )
	{
		super.touchDown( x, y );
		// Without moveTo, the first lineTo would draw from the origin.
		path.moveTo( x, y );
	}

	@Override
	public void touchMove( float x, float y )
	{
		super.touchMove( x, y );
		path.lineTo( x, y );
	}

	@Override
	public void draw( Canvas canvas )
	{
		canvas.drawPath( path, paint );
	}
}
