/*
 * Drawing editor over a saved screenshot: onCreate loads the image named by the "filename" extra
 * into the DrawingSurface, and onTouch turns each touch gesture into one DrawingCommand built from
 * the current tool and pen color. Toolbar handlers (called with a view) change the tool or color
 * through dialogs and popup listeners, move commands between the surface's undo and redo lists, or
 * hand the surface bitmap to a save task. The undo list holds finished commands in draw order,
 * while the surface's currentCommand holds only the gesture in progress between ACTION_DOWN and
 * ACTION_UP.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.Ids;
import fennevio.apps.screen.Menus;
import fennevio.apps.screen.drawing.CircleCommand;
import fennevio.apps.screen.drawing.DrawingCommand;
import fennevio.apps.screen.drawing.PathCommand;
import fennevio.apps.screen.drawing.RectCommand;
import fennevio.apps.screen.drawing.TextCommand;
import fennevio.apps.screen.ui.widget.CommandHistory;
import fennevio.apps.screen.ui.widget.DrawingSurface;
import fennevio.apps.screen.util.Prefs;
import fennevio.apps.screen.util.ScreenshotUtils;
import fennevio.apps.screen.util.Tracker;

import tiny.lib.misc.annotations.ContentView;
import tiny.lib.misc.annotations.ViewId;
import tiny.lib.misc.app.ExActivity;
import tiny.lib.misc.utils.BitmapUtils;
import tiny.lib.misc.utils.IntentUtils;
import tiny.lib.misc.utils.StrUtils;
import tiny.lib.ui.widget.MenuPopup;

@ContentView(layout = "R.layout.drawing_activity")
public class DrawingBoard extends ExActivity implements View.OnTouchListener
{

	@ViewId(id = "R.id.drawingSurface")
	private DrawingSurface drawingSurface;

	private Bitmap screenshot;

	/**
	 * Each flag is cleared on the first circle or rectangle request, so the explanatory message
	 * appears only once per activity instance; later requests show the shorter dialog without it.
	 */
	boolean firstCircleUse = true;
	boolean firstRectUse = true;
	String fileName;

	int penColor = Color.RED;
	/**
	 * onTouch reads this tool value through ToolSwitchMap.cases[tool - 1], so it must be at least
	 * 1 and within that table.
	 */
	int tool = Tool.PEN;
	String defaultText = "Hello world";

	/**
	 * The "filename" extra uses the same key that onCreate reads; GalleryPreviewActivity.DrawTime
	 * sets that key directly as well.
	 */
	public static Intent createIntent(String filename)
	{
		Intent intent = IntentUtils.create(DrawingBoard.class);
		intent.putExtra("filename", filename);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Tracker.track();
		ScreenshotUtils.setFullscreen(this, Prefs.isFullscreen());
		DrawingSurface.init(this);		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);		
		tool = Tool.PEN;
		Toast.makeText(this, getResources().getString(AppStrings.start_drawing), Toast.LENGTH_SHORT).show();
		// Without a filename there is nothing to draw on, so the activity finishes instead of
		// setting a screenshot.
		fileName = getExtraString("filename");
		if (!StrUtils.isEmpty(fileName))
		{
			screenshot = BitmapUtils.decodeFile(fileName);
			drawingSurface.setScreenShot(screenshot);
		}
		else
		{
			finish();
		}
		drawingSurface.setOnTouchListener(this);
	}

	public void ChangeColorPlease(View view)
	{
		MenuPopup gearButtonMenu = new MenuPopup(this, Menus.popupmenu);
		// The picker entry is looked up with a null check, so the menu may omit it, while the five
		// fixed color entries are used without one.
		MenuItem pickerItem = gearButtonMenu.menu.findItem(Ids.picker);
		if (pickerItem != null)
			pickerItem.setIcon(createColorIcon(penColor));

		gearButtonMenu.menu.findItem(Ids.white).setIcon(createColorIcon(Color.WHITE));
		gearButtonMenu.menu.findItem(Ids.black).setIcon(createColorIcon(Color.BLACK));
		gearButtonMenu.menu.findItem(Ids.red).setIcon(createColorIcon(Color.RED));
		gearButtonMenu.menu.findItem(Ids.blue).setIcon(createColorIcon(Color.BLUE));
		gearButtonMenu.menu.findItem(Ids.green).setIcon(createColorIcon(Color.GREEN));
		gearButtonMenu.listener = new ColorMenuListener(this);
		gearButtonMenu.show(view);
	}

	public void DrawCircle(View view)
	{
		if (firstCircleUse)
		{
			firstCircleUse = false;
			new AlertDialog.Builder(this).setTitle(getResources().getString(AppStrings.circle_drawing)).setMessage(getResources().getString(AppStrings.circle_message))
					.setPositiveButton(getResources().getString(AppStrings.Stroke), new FirstCircleStrokeListener(this)).setNeutralButton(getResources().getString(AppStrings.Fill), new FirstCircleFillListener(this))
					.setNegativeButton(getResources().getString(AppStrings.Cancel), new FirstCircleCancelListener(this)).show();

		}
		else
		{

			new AlertDialog.Builder(this).setTitle(getResources().getString(AppStrings.circle_drawing)).setPositiveButton(getResources().getString(AppStrings.Stroke), new CircleStrokeListener(this))
					.setNeutralButton(getResources().getString(AppStrings.Fill), new CircleFillListener(this))
					.setNegativeButton(getResources().getString(AppStrings.Cancel), new CircleCancelListener(this)).show();

		}
	}

	public void DrawPen(View view)
	{
		tool = Tool.PEN;
	}

	public void DrawRect(View view)
	{
		if (firstRectUse)
		{
			firstRectUse = false;
			new AlertDialog.Builder(this).setTitle(getResources().getString(AppStrings.rect_drawing)).setMessage(getResources().getString(AppStrings.rect_message))
					.setPositiveButton(getResources().getString(AppStrings.Stroke), new FirstRectStrokeListener(this)).setNeutralButton(getResources().getString(AppStrings.Fill), new FirstRectFillListener(this))
					.setNegativeButton(getResources().getString(AppStrings.Cancel), new FirstRectCancelListener(this)).show();
		}
		else
		{

			new AlertDialog.Builder(this).setTitle(getResources().getString(AppStrings.rect_drawing)).setPositiveButton(getResources().getString(AppStrings.Stroke), new RectStrokeListener(this))
					.setNeutralButton(getResources().getString(AppStrings.Fill), new RectFillListener(this)).setNegativeButton(getResources().getString(AppStrings.Cancel), new RectCancelListener(this)).show();

		}
	}

	/**
	 * The OK listener receives the EditText itself, so the entered text is read when the button is
	 * pressed rather than when the dialog opens.
	 */
	public void DrawText(View view)
	{
		final EditText input = new EditText(this);
		new AlertDialog.Builder(this).setTitle(getResources().getString(AppStrings.add_text)).setMessage(getResources().getString(AppStrings.text_message)).setView(input)
				.setPositiveButton(getResources().getString(AppStrings.ok), new TextInputListener(this, input)).show();
	}

	/**
	 * Draws a 20x20 swatch: the bitmap is filled black, then a square from (2,2) to (18,18) is
	 * filled in the given color, leaving a 2-pixel black frame around a 16x16 fill.
	 */
	private static Drawable createColorIcon(int color)
	{
		Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRect(2, 2, 18, 18, paint);
		return new BitmapDrawable(bm);
	}

	public void QuickSave(View view)
	{
		new QuickSaveTask(this, this, drawingSurface.getBitmap()).execute();
	}

	/**
	 * Both lists act as stacks with the newest command at the end: redo pops the last redo entry
	 * and pushes it onto the undo list. With an empty redo list nothing moves, yet the surface is
	 * still redrawn.
	 */
	public void RedoLastChange(View view)
	{
		CommandHistory history = drawingSurface.history;
		int length = history.redoList.size();
		if (length > 0)
		{
			DrawingCommand command = history.redoList.get(length - 1);
			history.redoList.remove(length - 1);
			history.undoList.add(command);
		}
		drawingSurface.redraw();
	}

	/**
	 * Mirror of RedoLastChange: with undo [A, B] and redo [], an undo leaves undo [A] and redo
	 * [B], and a following redo restores undo [A, B].
	 */
	public void UndoLastChange(View view)
	{
		CommandHistory history = drawingSurface.history;
		int length = history.undoList.size();
		if (length > 0)
		{
			DrawingCommand command = history.undoList.get(length - 1);
			history.undoList.remove(length - 1);
			history.redoList.add(command);
		}
		drawingSurface.redraw();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Returning true for every event, ACTION_DOWN included, keeps this view receiving the MOVE and
	 * UP events of the gesture. MOVE and UP act on the command created at DOWN, so they rely on a
	 * DOWN having come first.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// The first switch picks the command type from the case number: 1 and 6 give circles,
			// 2 and 4 rectangles, 5 and 7 text, and 3 or any unlisted case a path.
			DrawingCommand newCmd;

			// case numbers of the tools
			switch (ToolSwitchMap.cases[tool - 1])
			{
				case 1:
					newCmd = new CircleCommand();
					break;
				case 2:
					newCmd = new RectCommand();
					break;
				case 3:
					newCmd = new PathCommand();
					break;
				case 4:
					newCmd = new RectCommand();
					break;
				case 5:
					newCmd = new TextCommand(defaultText);
					break;
				case 6:
					newCmd = new CircleCommand();
					break;
				case 7:
					newCmd = new TextCommand(defaultText);
					break;
				default:
					newCmd = new PathCommand();
					break;
			}

			// Each command gets its own Paint with stroke width 5, anti-aliasing and the pen color
			// current at touch-down, so later color changes do not alter finished commands.
			Paint paint = new Paint();

			paint.setStrokeWidth(5);
			paint.setColor(penColor);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			// The second switch sets the style per case: 1, 3, 4 and 7 stroke, while 2, 5 and 6
			// fill. The text cases 5 and 7 also get text size 25, so case 7 draws outlined text
			// and case 5 solid text.
			switch (ToolSwitchMap.cases[tool - 1])
			{
				case 1:
				case 3:
				case 4:
					paint.setStyle(Paint.Style.STROKE);
					break;
				case 2:
					paint.setStyle(Paint.Style.FILL);
					break;
				case 5:
					paint.setStyle(Paint.Style.FILL);
					paint.setTextSize(25);
					break;
				case 6:
					paint.setStyle(Paint.Style.FILL);
					break;
				case 7:
					paint.setStyle(Paint.Style.STROKE);
					paint.setTextSize(25);
					break;
				default:
					break;
			}
			newCmd.setPaint(paint);
			// New Current Command
			drawingSurface.setCurrentCommand(newCmd);

			// start the change
			drawingSurface.getCurrentCommand().touchDown(event.getX(), event.getY());

		}

		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			drawingSurface.getCurrentCommand().touchMove(event.getX(), event.getY());

		}

		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			drawingSurface.getCurrentCommand().touchUp(event.getX(), event.getY());
			DrawingCommand command = drawingSurface.currentCommand;
			CommandHistory history = drawingSurface.history;

			// Finishing a new gesture clears the redo list, since redone commands would no longer
			// follow the current undo history. The finished command is then appended to undo, and
			// currentCommand is reset to null.
			history.redoList.clear();

			history.undoList.add(command);

			drawingSurface.currentCommand = null;
		}

		// Every event ends in a redraw, including actions other than DOWN, MOVE and UP, so the
		// in-progress command shows while dragging.
		drawingSurface.redraw();
		return true;
	}
}
