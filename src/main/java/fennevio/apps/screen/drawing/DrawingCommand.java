package fennevio.apps.screen.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One mark on the drawing board, shaped by a touch from down to up and drawn with its own paint.
 */
public abstract class DrawingCommand
{
	protected Paint paint;
	protected float startX, startY, x, y;

	public void setPaint( Paint paint )
	{
		this.paint = paint;
	}

	public void touchDown( float x, float y )
	{
		startX = this.x = x;
		startY = this.y = y;
	}

	public void touchMove( float x, float y )
	{
		this.x = x;
		this.y = y;
	}

	public void touchUp( float x, float y )
	{
		touchMove( x, y );
	}

	public abstract void draw( Canvas canvas );
}
