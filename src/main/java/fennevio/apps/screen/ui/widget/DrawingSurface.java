package fennevio.apps.screen.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fennevio.apps.screen.drawing.DrawingCommand;

/**
 * Shows the screenshot at its own size with every drawn command and the one in progress over it;
 * touch coordinates are picture coordinates.
 */
public class DrawingSurface extends View
{
	private static Paint bitmapPaint;

	public final CommandHistory history = new CommandHistory();
	public DrawingCommand currentCommand;
	private Bitmap screenShot;

	public DrawingSurface( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	/** Sets up what every surface shares. */
	public static void init( Context context )
	{
		bitmapPaint = new Paint( Paint.FILTER_BITMAP_FLAG );
	}

	public void setScreenShot( Bitmap screenShot )
	{
		this.screenShot = screenShot;
		redraw();
	}

	public void setCurrentCommand( DrawingCommand command )
	{
		currentCommand = command;
	}

	public DrawingCommand getCurrentCommand()
	{
		return currentCommand;
	}

	public void redraw()
	{
		invalidate();
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		compose( canvas );
	}

	private void compose( Canvas canvas )
	{
		if ( screenShot != null )
			canvas.drawBitmap( screenShot, 0, 0, bitmapPaint );

		for ( DrawingCommand command : history.undoList )
			command.draw( canvas );

		if ( currentCommand != null )
			currentCommand.draw( canvas );
	}

	/** The screenshot with the drawn commands, at the screenshot's size. */
	public Bitmap getBitmap()
	{
		Bitmap bitmap = Bitmap.createBitmap( screenShot.getWidth(), screenShot.getHeight(), Bitmap.Config.ARGB_8888 );
		compose( new Canvas( bitmap ) );
		return bitmap;
	}
}
