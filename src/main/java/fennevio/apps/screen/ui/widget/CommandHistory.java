package fennevio.apps.screen.ui.widget;

import fennevio.apps.screen.drawing.DrawingCommand;

import java.util.ArrayList;

/**
 * The drawn commands, oldest first, and those undone, last undone at the end.
 */
public final class CommandHistory
{
	public final ArrayList<DrawingCommand> undoList = new ArrayList<DrawingCommand>();
	public final ArrayList<DrawingCommand> redoList = new ArrayList<DrawingCommand>();
}
