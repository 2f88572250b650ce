/*
 * Builds the gallery's item list in a background task. It lists the screenshot directory and wraps
 * each readable regular file in a FileItem. It then gives the fragment a new adapter whose
 * renderer reports to the fragment, and posts a ShowGalleryTask to continue on the UI thread. If
 * the directory cannot be listed, it logs an error and leaves the fragment unchanged.
 */
package fennevio.apps.screen.ui;

import fennevio.apps.screen.ui.widget.FileItem;
import fennevio.apps.screen.util.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tiny.lib.log.Logger;
import tiny.lib.misc.UiHandler;
import tiny.lib.misc.app.ItemAdapter;
import tiny.lib.misc.app.adapter.ItemRenderer;
import tiny.lib.misc.utils.BackgroundTask;

/**
 * A loader for the image gallery.
 */
final class GalleryLoader extends BackgroundTask {
    
    final GalleryFragment fragment;

    /**
     * Instantiates a new gallery loader.
     *
     * @param fragment the fragment
     */
    GalleryLoader(final GalleryFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        final List<FileItem> items = new ArrayList<FileItem>();
        final File[] files = new File(Prefs.getScreenshotDir()).listFiles();
        // listFiles gives null when the path cannot be listed as a directory, but an empty array
        // for an empty directory.
        if (files == null) {
            Logger.error("Error!!! Can't read the directory!");
        }
        else {
            // Collect the readable non-directory files.
            for (final File f : files) {
                if (f.isFile() && f.canRead()) {
                    items.add(new FileItem(f));
                }
            }
            
            final ItemRenderer renderer = new FileRenderer(fragment.adapter);
            renderer.listener = this.fragment;
            
            fragment.items = new ItemAdapter<FileItem>(fragment.getActivity(), items, 5, renderer);

            // Continue on the UI thread.
            UiHandler.post(new ShowGalleryTask(this));
        }
    }
}
