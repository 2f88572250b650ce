/*
 * Puts a rotated screenshot bitmap into the shared preview popup after sizing the popup to the
 * bitmap's width and height. If the popup has already been dismissed, the bitmap is recycled
 * instead, because nothing is left to display it.
 */
package fennevio.apps.screen.ui.preview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import fennevio.apps.screen.Ids;
import fennevio.apps.screen.util.ScreenshotUtils;

import tiny.lib.misc.view.FloatingWindow;

/**
 * Task that updates the popup that will hold the thumbnail
 * with a new image.
 */
final class ThumbnailUpdater implements Runnable {
    final ScreenshotPreview owner;
    final Bitmap bitmap;
    
    ThumbnailUpdater(final ScreenshotPreview owner, final Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
    
    @Override
    public final void run() {
        // The shared field is read once, so the null check and the later calls all use the same
        // popup even if the field is cleared meanwhile.
        final FloatingWindow dialog = ScreenshotPreview.sharedDialog;
        if (dialog != null) {    
            ScreenshotUtils.configurePopup(dialog, bitmap.getWidth(), bitmap.getHeight());
    
            // Add the bitmap to preview image
            final ImageView im = (ImageView)(dialog.view == null ? null : dialog.view.findViewById(Ids.image_preview));
            if (im != null) {
                im.setImageBitmap(bitmap);
            }
        }
        else {
            // Recycling frees the pixel memory now, and the bitmap must not be drawn afterwards.
            this.bitmap.recycle();
        }
    }
}
