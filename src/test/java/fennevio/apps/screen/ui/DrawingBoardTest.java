/*
 * Drives the drawing activity through Robolectric on a grey 200 by 200 PNG written to a temp file.
 * Its helpers press toolbar views found by their label text, answer dialogs and dispatch touch
 * strokes. The tests then check the saved file's pixels, the chosen tool, the pen colour, and the
 * undo and redo lists. All helpers share the board field that open sets, so each test starts from
 * a fresh activity on a fresh shot. The last test calls drawing commands directly on a plain
 * canvas, with no activity.
 */
package fennevio.apps.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import fennevio.apps.screen.R;
import fennevio.apps.screen.TestDevice;
import fennevio.apps.screen.drawing.CircleCommand;
import fennevio.apps.screen.drawing.DrawingCommand;
import fennevio.apps.screen.drawing.RectCommand;
import fennevio.apps.screen.drawing.TextCommand;
import fennevio.apps.screen.ui.widget.CommandHistory;
import fennevio.apps.screen.ui.widget.DrawingSurface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawingBoardTest
{
	/**
	 * Opaque grey that fills the whole shot, so any pixel still this colour after saving was not
	 * touched by a mark.
	 */
	static final int GREY = 0xff808080;
	File file;
	DrawingBoard board;

	@Before
	public void open() throws Exception
	{
		Bitmap shot = Bitmap.createBitmap( 200, 200, Bitmap.Config.ARGB_8888 );
		shot.eraseColor( GREY );
		file = File.createTempFile( "shot", ".png" );
		try ( FileOutputStream out = new FileOutputStream( file ) )
		{
			shot.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		// The activity gets the shot's path from the filename extra, and setup takes it to resumed
		// so its views exist before any helper looks them up.
		board = Robolectric.buildActivity( DrawingBoard.class, new Intent().putExtra( "filename", file.getPath() ) ).setup().get();
	}

	void press( int text )
	{
		ArrayList<View> found = new ArrayList<View>();
		// Matches views by the resource's label text and clicks the first one under the decor
		// view; if no view shows that text, get(0) throws IndexOutOfBoundsException.
		board.getWindow().getDecorView().findViewsWithText( found, board.getString( text ), View.FIND_VIEWS_WITH_TEXT );
		found.get( 0 ).performClick();
	}

	static AlertDialog dialog()
	{
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void answer( int button )
	{
		dialog().getButton( button ).performClick();
		// Idling the main looper runs whatever the click posted, so the dialog's effect has landed
		// before the test goes on.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	void color( int id )
	{
		press( R.string.color );
		// The colour choices sit in a popup window opened by the colour button, so the id is
		// looked up in the latest popup's content, not in the activity.
		shadowOf( RuntimeEnvironment.getApplication() ).getLatestPopupWindow().getContentView().findViewById( id ).performClick();
	}

	void stroke( float... xy )
	{
		View surface = board.findViewById( R.id.drawingSurface );
		// Takes x,y pairs: the first pair is ACTION_DOWN, the last is ACTION_UP and any pair
		// between is ACTION_MOVE. For example, (10,20, 80,20, 150,20) gives down at 10,20, a move
		// to 80,20 and up at 150,20. With a single pair, i is both 0 and length-2, so only a down
		// is sent.
		for ( int i = 0; i < xy.length; i += 2 )
			surface.dispatchTouchEvent( MotionEvent.obtain( 0, 0, i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0 ) );
	}

	/**
	 * Scans the half-open box [left,right) by [top,bottom) and returns at the first pixel equal to
	 * color; an empty box gives false.
	 */
	static boolean any( Bitmap b, int color, int left, int top, int right, int bottom )
	{
		for ( int x = left; x < right; x++ )
			for ( int y = top; y < bottom; y++ )
				if ( b.getPixel( x, y ) == color )
					return true;
		return false;
	}

	@Test
	public void marksAreSavedOverTheShotWhereTheyWereDrawn() throws Exception
	{
		// Drawn with the default pen before any colour is picked; the check at 80,20 expects red.
		stroke( 10, 20, 80, 20, 150, 20 );
		color( R.id.blue );
		press( R.string.rect_drawing );
		answer( DialogInterface.BUTTON_NEUTRAL );
		// The rect is dragged from 100,120 back to 40,60, so its corners arrive in reverse order;
		// the blue check at 70,90 is its centre.
		stroke( 100, 120, 40, 60 );
		press( R.string.add_text );
		( (EditText) shadowOf( dialog() ).getView() ).setText( "Hi" );
		answer( DialogInterface.BUTTON_POSITIVE );
		// A down and up at one point places the text, which the test expects as blue somewhere in
		// 30..60 by 150..170, above and right of the tap.
		stroke( 30, 170, 30, 170 );
		// Undo then redo must put the text back, or the blue check in the text box fails.
		press( R.string.undo );
		press( R.string.redo );
		press( R.string.save );
		// The file is read only once the saved toast has appeared, because the test waits on the
		// toast rather than on the file.
		TestDevice.waitFor( () -> board.getString( R.string.saved ).equals( ShadowToast.getTextOfLatestToast() ) );

		Bitmap saved = BitmapFactory.decodeFile( file.getPath() );
		assertEquals( Color.RED, saved.getPixel( 80, 20 ) );
		assertEquals( Color.BLUE, saved.getPixel( 70, 90 ) );
		assertTrue( any( saved, Color.BLUE, 30, 150, 60, 170 ) );
		// Points far from every mark must keep the original grey, which shows the marks were drawn
		// over the shot and not over a blank canvas.
		assertEquals( GREY, saved.getPixel( 5, 5 ) );
		assertEquals( GREY, saved.getPixel( 150, 150 ) );
	}

	@Test
	public void shapesAskStrokeOrFillAndExplainOnlyAtFirst()
	{
		press( R.string.circle_drawing );
		assertEquals( board.getString( R.string.circle_message ), shadowOf( dialog() ).getMessage() );
		answer( DialogInterface.BUTTON_POSITIVE );
		assertEquals( Tool.CIRCLE, board.tool );
		press( R.string.circle_drawing );
		// Asking again for the same shape shows an empty message, and answering negative still
		// keeps the circle tool.
		assertEquals( "", shadowOf( dialog() ).getMessage() );
		answer( DialogInterface.BUTTON_NEGATIVE );
		assertEquals( Tool.CIRCLE, board.tool );
	}

	@Test
	public void pickedColourBecomesThePenColour()
	{
		color( R.id.picker );
		LinearLayout sliders = (LinearLayout) shadowOf( dialog() ).getView();
		( (SeekBar) sliders.getChildAt( 2 ) ).setProgress( 255 );
		answer( DialogInterface.BUTTON_POSITIVE );
		assertEquals( Color.YELLOW, board.penColor );
	}

	@Test
	public void undoAndRedoMoveTheNewestCommandAndANewStrokeEmptiesRedo()
	{
		CommandHistory history = ( (DrawingSurface) board.findViewById( R.id.drawingSurface ) ).history;
		// Undo with an empty history comes first and must not throw.
		press( R.string.undo );
		stroke( 1, 1, 9, 9 );
		stroke( 2, 2, 8, 8 );
		// Each stroke appends one command to undoList, so index 1 is the second stroke.
		DrawingCommand second = history.undoList.get( 1 );
		press( R.string.undo );
		press( R.string.undo );
		press( R.string.redo );
		// Two undos move both commands to redo, and one redo brings back the first, which leaves
		// the second at the head of redoList.
		assertEquals( 1, history.undoList.size() );
		assertEquals( second, history.redoList.get( 0 ) );
		stroke( 3, 3, 7, 7 );
		// A new stroke clears redoList, so the redo after it does nothing and undoList holds the
		// first stroke and the new one.
		assertTrue( history.redoList.isEmpty() );
		press( R.string.redo );
		assertEquals( 2, history.undoList.size() );
	}

	@Test
	public void commandsDrawBetweenTheirTouchPoints()
	{
		Bitmap b = Bitmap.createBitmap( 100, 100, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( b );
		Paint paint = new Paint();
		paint.setTextSize( 25 );
		// The rect runs from 40,40 to 10,10; with the default paint, 25,25 inside it is black and
		// 45,45 outside stays transparent (0).
		draw( canvas, new RectCommand(), paint, 40, 40, 10, 10 );
		// The centre is 70,70 and the up point is 70,80, giving radius 10: 70,78 is inside and
		// 70,92 is outside.
		draw( canvas, new CircleCommand(), paint, 70, 70, 70, 80 );
		// The text starts at 0,0 and ends at 50,30; black is expected in 50..75 by 10..30 and none
		// near the origin.
		draw( canvas, new TextCommand( "W" ), paint, 0, 0, 50, 30 );
		assertEquals( Color.BLACK, b.getPixel( 25, 25 ) );
		assertEquals( 0, b.getPixel( 45, 45 ) );
		assertEquals( Color.BLACK, b.getPixel( 70, 78 ) );
		assertEquals( 0, b.getPixel( 70, 92 ) );
		assertTrue( any( b, Color.BLACK, 50, 10, 75, 30 ) );
		assertFalse( any( b, Color.BLACK, 0, 0, 10, 10 ) );
	}

	static void draw( Canvas canvas, DrawingCommand command, Paint paint, float... xy )
	{
		command.setPaint( paint );
		command.touchDown( xy[0], xy[1] );
		// The move point is half the final point, for example 25,15 for 50,30, so a command that
		// drew from the move would fail the checks.
		command.touchMove( xy[2] / 2, xy[3] / 2 );
		command.touchUp( xy[2], xy[3] );
		command.draw( canvas );
	}
}
