/*
 * Tests the screenshot gallery and its viewer under Robolectric. A configured shot folder gets
 * three red 40 by 30 PNGs and an empty subfolder before each test. The grid must show those shots,
 * pick up a newly written file and open a tapped cell in the viewer. The viewer must fit, pan,
 * share, edit and delete a shot, and close when it has no picture to show.
 */
package fennevio.apps.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import fennevio.apps.screen.R;
import fennevio.apps.screen.TestDevice;
import fennevio.apps.screen.ui.widget.ZoomZoom;
import fennevio.apps.screen.util.Prefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tiny.lib.log.Logger;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
	File dir;

	@Before
	public void shots() throws Exception
	{
		// The directory setting is written before Prefs is read, so dir is the folder the gallery
		// will list.
		TestDevice.settings( R.string.cfg_shot_dir, "Shots" );
		dir = new File( Prefs.getScreenshotDir() );
		// The subfolder sits beside the PNGs; the grid count of 3 shows it is not listed, and the
		// last test opens it as something that is no picture.
		new File( dir, "folder" ).mkdirs();
		for ( String name : new String[] { "a.png", "b.png", "c.png" } )
			png( name, Color.RED );
	}

	File png( String name, int color ) throws Exception
	{
		Bitmap b = Bitmap.createBitmap( 40, 30, Bitmap.Config.ARGB_8888 );
		b.eraseColor( color );
		File file = new File( dir, name );
		try ( FileOutputStream out = new FileOutputStream( file ) )
		{
			b.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		return file;
	}

	/**
	 * True only when the grid has exactly cells children and each has a loaded bitmap, so waitFor
	 * keeps retrying while thumbnails load. A drawable that is not a BitmapDrawable would throw
	 * ClassCastException.
	 */
	static boolean shown( ViewGroup grid, int cells )
	{
		for ( int i = 0; i < grid.getChildCount(); i++ )
			if ( ( (BitmapDrawable) ( (ImageView) grid.getChildAt( i ) ).getDrawable() ).getBitmap() == null )
				return false;
		return grid.getChildCount() == cells;
	}

	@Test
	public void galleryShowsTheFolderFollowsItAndOpensACell() throws Exception
	{
		Activity gallery = Robolectric.buildActivity( GalleryActivity.class ).setup().get();
		GalleryFragment fragment = (GalleryFragment) gallery.getFragmentManager().getFragments().get( 0 );
		TestDevice.waitFor( () -> shown( fragment.gridView, 3 ) );

		png( "d.png", Color.BLUE );
		// The fragment's observer is called directly with a close-write event for the new file,
		// after which the grid must grow to four cells.
		fragment.observer.onEvent( FileObserver.CLOSE_WRITE, "d.png" );
		TestDevice.waitFor( () -> shown( fragment.gridView, 4 ) );

		fragment.gridView.getChildAt( 3 ).performClick();
		Intent open = shadowOf( gallery ).getNextStartedActivity();
		assertEquals( GalleryPreviewActivity.class.getName(), open.getComponent().getClassName() );
		// The viewer gets the clicked item's path through the filename extra, the same extra
		// DrawingBoard reads.
		assertEquals( fragment.items.getItem( 3 ).file.getPath(), open.getStringExtra( "filename" ) );
	}

	@Test
	public void aMissingFolderOnlyLogs()
	{
		TestDevice.settings( R.string.cfg_shot_dir, "Missing" );
		GalleryFragment fragment = new GalleryFragment();
		// Runs the loader on the test thread against a folder that does not exist. It must leave
		// items null, log the read failure and post nothing to the main looper.
		new GalleryLoader( fragment ).run();
		assertNull( fragment.items );
		assertTrue( Logger.dump().contains( "Can't read the directory" ) );
		assertTrue( shadowOf( Looper.getMainLooper() ).isIdle() );
	}

	static GalleryPreviewActivity view( File file )
	{
		return Robolectric.buildActivity( GalleryPreviewActivity.class, new Intent().putExtra( "filename", file.getPath() ) ).setup().get();
	}

	static void answer( int button )
	{
		( (AlertDialog) ShadowDialog.getLatestDialog() ).getButton( button ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void viewerFitsAndPansTheShotSharesItAndDeletesItOnlyAfterYes() throws Exception
	{
		File file = new File( dir, "a.png" );
		GalleryPreviewActivity viewer = view( file );
		ZoomZoom zoom = viewer.findViewById( R.id.Zoom );
		// The fit scale is the smaller of the two ratios so the whole 40 by 30 shot shows; for
		// example, a 400 by 600 view gives min(10, 20) = 10.
		assertEquals( Math.min( zoom.getWidth() / 40f, zoom.getHeight() / 30f ), zoom.getScale(), 0.001f );
		float[] fit = new float[9], panned = new float[9];
		zoom.getImageMatrix().getValues( fit );
		zoom.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0 ) );
		zoom.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_MOVE, 80, 50, 0 ) );
		zoom.getImageMatrix().getValues( panned );
		// Matrix value index 2 is the x translation; a 30 pixel drag to the right must move it by
		// exactly 30.
		assertEquals( fit[2] + 30, panned[2], 0.001f );

		viewer.findViewById( R.id.Share ).performClick();
		// Share starts a chooser whose offered intent must carry the file's Uri as the stream.
		Intent share = shadowOf( viewer ).getNextStartedActivity().getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( Uri.fromFile( file ), share.getParcelableExtra( Intent.EXTRA_STREAM ) );

		viewer.findViewById( R.id.Delete ).performClick();
		// The negative answer keeps the file and leaves the viewer open; only the positive one
		// deletes and finishes.
		answer( DialogInterface.BUTTON_NEGATIVE );
		assertTrue( file.exists() );
		assertFalse( viewer.isFinishing() );
		viewer.findViewById( R.id.Delete ).performClick();
		answer( DialogInterface.BUTTON_POSITIVE );
		assertFalse( file.exists() );
		assertTrue( viewer.isFinishing() );
	}

	@Test
	public void drawOpensTheBoardAndTheViewerShowsTheFileOnReturn() throws Exception
	{
		File file = new File( dir, "b.png" );
		ActivityController<GalleryPreviewActivity> c = Robolectric.buildActivity( GalleryPreviewActivity.class, new Intent().putExtra( "filename", file.getPath() ) ).setup();
		( (ViewGroup) c.get().findViewById( R.id.Share ).getParent() ).getChildAt( 2 ).performClick();
		Intent draw = shadowOf( c.get() ).getNextStartedActivity();
		assertEquals( DrawingBoard.class.getName(), draw.getComponent().getClassName() );
		assertEquals( file.getPath(), draw.getStringExtra( "filename" ) );

		// The shot is rewritten blue as if it had been edited, and after a stop and restart the
		// viewer must show the new pixels.
		png( "b.png", Color.BLUE );
		c.pause().stop().restart().start().resume();
		ImageView zoom = c.get().findViewById( R.id.Zoom );
		assertEquals( Color.BLUE, ( (BitmapDrawable) zoom.getDrawable() ).getBitmap().getPixel( 0, 0 ) );
	}

	@Test
	public void viewerClosesWithoutAFileOrOnOneThatIsNoPicture() throws Exception
	{
		// A viewer started without the filename extra, or on a folder, must finish at once.
		assertTrue( Robolectric.buildActivity( GalleryPreviewActivity.class ).setup().get().isFinishing() );
		assertTrue( view( new File( dir, "folder" ) ).isFinishing() );
	}
}
