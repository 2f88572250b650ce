package fennevio.apps.screen.drawing;

import android.graphics.Canvas;

/**
 * Words written from where the touch is, on their baseline.
 */
public class TextCommand extends DrawingCommand
{
	private final String text;

	public TextCommand( String text )
	{
		this.text = text;
	}

	@Override
	public void draw( Canvas canvas )
	{
		canvas.drawText( text, x, y, paint );
	}
}
