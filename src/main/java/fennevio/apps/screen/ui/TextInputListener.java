package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Takes the typed words for the text tool and picks it.
 */
final class TextInputListener implements DialogInterface.OnClickListener
{
	final DrawingBoard board;
	final EditText input;

	TextInputListener( DrawingBoard board, EditText input )
	{
		this.board = board;
		this.input = input;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		board.defaultText = input.getText().toString();
		board.tool = Tool.TEXT;
	}
}
