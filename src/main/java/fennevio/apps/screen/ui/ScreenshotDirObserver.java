package fennevio.apps.screen.ui;

import android.os.FileObserver;

/**
 * Reloads the gallery, thumbnails included, when a file is added to, written in or removed from
 * the screenshot folder.
 */
final class ScreenshotDirObserver extends FileObserver
{
	final GalleryFragment fragment;

	@SuppressWarnings("deprecation")
	ScreenshotDirObserver( GalleryFragment fragment, String path )
	{
		super( path, CLOSE_WRITE | DELETE | MOVED_FROM | MOVED_TO );
		this.fragment = fragment;
	}

	@Override
	public void onEvent( int event, String path )
	{
		fragment.adapter.reset();
		fragment.refresh();
	}
}
