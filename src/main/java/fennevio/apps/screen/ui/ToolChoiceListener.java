package fennevio.apps.screen.ui;

import android.content.DialogInterface;

/**
 * A button of the circle or rect dialog: picks its tool, or none for cancel (0).
 */
class ToolChoiceListener implements DialogInterface.OnClickListener
{
	final DrawingBoard board;
	final int tool;

	ToolChoiceListener( DrawingBoard board, int tool )
	{
		this.board = board;
		this.tool = tool;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		if ( tool != 0 )
			board.tool = tool;
	}
}
