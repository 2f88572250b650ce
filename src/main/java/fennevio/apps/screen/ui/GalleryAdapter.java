/*
 * A path-to-bitmap cache shared by the UI thread and the background decoders, so every access is
 * synchronized.
 */
package fennevio.apps.screen.ui;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The gallery's thumbnails, by file path, kept until reset.
 */
public final class GalleryAdapter
{
	/**
	 * A key mapped to null means a decode is still pending: has() is then true while get() returns
	 * null.
	 */
	private final Map<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	synchronized Bitmap get( String path )
	{
		return thumbnails.get( path );
	}

	synchronized void put( String path, Bitmap thumbnail )
	{
		thumbnails.put( path, thumbnail );
	}

	synchronized boolean has( String path )
	{
		return thumbnails.containsKey( path );
	}

	public synchronized void reset()
	{
		thumbnails.clear();
	}
}
