/*
 * Grid of screenshot files. The adapter and a ScreenshotDirObserver on the configured screenshot
 * directory are created once the activity exists, and each refresh runs a GalleryLoader task
 * through TaskUtils. The observer watches only while the fragment is resumed, and onResume resets
 * the adapter before reloading, so the list is rebuilt each time the gallery returns to view.
 */
package fennevio.apps.screen.ui;

import android.os.Bundle;
import android.os.FileObserver;
import android.widget.GridView;

import fennevio.apps.screen.ui.widget.FileItem;
import fennevio.apps.screen.util.Prefs;

import tiny.lib.misc.annotations.ContentView;
import tiny.lib.misc.annotations.ViewId;
import tiny.lib.misc.app.ExFragment;
import tiny.lib.misc.app.ItemList;
import tiny.lib.misc.app.callbacks.ContentInvalidator;
import tiny.lib.misc.utils.TaskUtils;

@ContentView(layout = "R.layout.gallery_fragment")
public class GalleryFragment extends ExFragment implements ContentInvalidator
{
	@ViewId(id = "R.id.gridview")
	GridView gridView;

	ItemList<FileItem> items;
	public GalleryAdapter adapter;
	public FileObserver observer;

	boolean loading = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		adapter = new GalleryAdapter();

		observer = new ScreenshotDirObserver(this, Prefs.getScreenshotDir());

		refresh();
	}

	@Override
	public void onPause()
	{
		if (observer!=null)
			observer.stopWatching();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		adapter.reset();
		refresh();
		if (observer!=null)
			observer.startWatching();
	}

	final void refresh()
	{
		TaskUtils.run(new GalleryLoader(this));
	}

	@Override
	public final int invalidateContent()
	{
		// Redraws the grid's existing item views without changing the adapter's data.
		gridView.invalidateViews();
		return 2;
	}

}
