package fennevio.apps.screen.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import fennevio.apps.screen.Ids;
import fennevio.apps.screen.Layouts;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.ui.DrawingBoard;
import fennevio.apps.screen.ui.PreviewActivity;
import fennevio.apps.screen.util.ScreenshotUtils;
import fennevio.apps.screen.util.StateListener;

import java.io.File;

import tiny.lib.log.Logger;
import tiny.lib.misc.UiHandler;
import tiny.lib.misc.app.AppContext;
import tiny.lib.misc.view.FloatingWindow;

/**
 * Displays a screenshot preview with action buttons.
 * <p>
 * The surface is shared between all the objects of this class, since there
 * can be only one preview on the screen at time.
 */
public class ScreenshotPreview implements OnClickListener, OnDismissListener, StateListener {
    
    /** The shared popup instance. */
    static FloatingWindow sharedDialog = null;

    /** The action menu open over the shared popup in minimalistic mode, or null. */
    static PopupWindow sharedMenu = null;
    
    /** 
     * If true, clicks on the preview open a popup with the actions.
     */
    private final boolean minimalistic;
    
    /** The context. */
    private final Context context;
    
    /** Path of the screenshot file. */
    private String screenshotPath;

    /**
     * Instantiates a new screenshot preview.
     *
     * @param minimalistic If set, clicks on the preview open a popup with the actions.
     */
    public ScreenshotPreview(final boolean minimalistic) {
        this.context = AppContext.context;
        this.minimalistic = minimalistic;
    }
    
    /**
     * Dismisses the shared preview popup.
     */
    static void dismissShared() {
        // The fields are cleared before dismiss, so a call made again during dismiss finds null and
        // does not dismiss a second time. The action menu goes with the preview.
        final FloatingWindow dialog = sharedDialog;
        sharedDialog = null;
        final PopupWindow menu = sharedMenu;
        sharedMenu = null;
        if (menu != null) {
            menu.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    /**
     * Creates the preview surface.
     */
    private void prepareSurface() {
        // One popup is shared by all instances; a later instance reuses it and only takes over its
        // click listener.
        if (sharedDialog == null) {
            // Load the common preview layout for the popup.
            sharedDialog = 
                ScreenshotUtils.createPopup(this.context, Layouts.thumbnail_preview);
        }
        
        // Clicks are ignored until a load registers this instance, which is when the screenshot
        // path gets set.
        sharedDialog.setOnClickListener(null);
        UiHandler.post(new ShowPreviewTask(this));
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // A click arriving after the popup was dismissed is ignored.
        if (sharedDialog == null) {
            return;
        }
        
        final int id = v.getId();
        if (id == Ids.btn_cancel) {
            
            // Delete the file (if we can)
            new File(this.screenshotPath).delete();
            ScreenshotUtils.broadcastMediaMounted();
            dismissShared();
        }
        else if (id == Ids.btn_retake) {
            new File(this.screenshotPath).delete();
            ScreenshotUtils.broadcastMediaMounted();
            dismissShared();
            final Intent intent = SnapperService.buildIntent(SnapperService.Actions.snapNow);
            AppContext.context.startService(intent);
        }
        else if (id == Ids.btn_save_local) {
            dismissShared();
        }
        else if (id == Ids.btn_save_remote) {
            dismissShared();
            ScreenshotUtils.shareImage(AppContext.context, this.screenshotPath);
        }
        else {
            // Edit opens the drawing board and returns. In minimalistic mode any other non-view
            // click opens the action menu; otherwise view and unmatched ids fall through to
            // PreviewActivity.
            if (id != Ids.btn_view) {
                if (id == Ids.btn_edit_local) {
                    dismissShared();
                    final Intent intent = DrawingBoard.createIntent(this.screenshotPath);
                    // Starting an activity from a non-Activity context requires this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    return;
                }

                // Stop the auto-hide timer
                UiHandler.remove(this.hideTask);

                // Detach the click listener from the shared popup.
                sharedDialog.setOnClickListener(null);
                // The timer is stopped so the preview is not hidden while the menu is open, and
                // the listener is cleared so tapping again opens no second menu.
                if (this.minimalistic) {            
                    final View menu = LayoutInflater.from(this.context).
                        inflate(Layouts.preview_minimalistic_actions, null, false);
                    menu.findViewById(Ids.btn_cancel).setOnClickListener(this);
                    menu.findViewById(Ids.btn_save_local).setOnClickListener(this);
                    menu.findViewById(Ids.btn_save_remote).setOnClickListener(this);
                    menu.findViewById(Ids.btn_retake).setOnClickListener(this);
                    menu.findViewById(Ids.btn_view).setOnClickListener(this);
                    menu.findViewById(Ids.btn_edit_local).setOnClickListener(this);
            
                    // The menu matches the preview's width; the last argument makes it focusable.
                    final PopupWindow win = new PopupWindow(menu, 
                            sharedDialog.getLayoutParams().width, 
                            ViewGroup.LayoutParams.WRAP_CONTENT, 
                            true);
                    // Closing the menu, by a button or otherwise, also dismisses the shared
                    // preview through onDismiss.
                    win.setOnDismissListener(this);
                    sharedMenu = win;
                    
                    // Position the popup next to the clicked view.
                    final Configuration config = v.getContext().getResources().getConfiguration();
                    if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        win.showAsDropDown(v);
                    } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
                        // In landscape the menu sits right of the view, raised by its height, and
                        // the preview shifts right by the same width.
                        win.showAsDropDown(v, v.getWidth(), v.getHeight() * -1);
                        sharedDialog.offsetX = v.getWidth();
                        sharedDialog.offsetY = 0;
                        sharedDialog.update();
                    }
                    else {
                        win.showAsDropDown(v);
                    }
                    return;
                }
            }

            // Minimalistic previews open PreviewActivity with the cancel option suppressed.
            final boolean noCancel = this.minimalistic;
            dismissShared();
            this.context.startActivity(PreviewActivity.createIntent(this.screenshotPath, noCancel));
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public void onDismiss() {
        dismissShared();
    }
    
    /**
     * Hides the preview automatically after a delay.
     */
    private Runnable hideTask = new AutoHideTask(this);
    
    @Override
    public final void onStateChanged(final int event, final String path) {
        // Events are 1-based; an unmapped action reads slot 0 and matches no case, and an event
        // outside the map's range throws ArrayIndexOutOfBoundsException.
        switch (ActionTypeSwitch.map[event - 1]) {
            case 1: { // prepare
                prepareSurface();
                break;
            }

            case 4: { // cancel
                // Cancel only stops the auto-hide timer; the popup stays on screen.
                UiHandler.remove(this.hideTask);
                break;
            }
            
            case 3: { // hide
                // The pending timer is removed so it cannot post a second hide after this one.
                UiHandler.remove(this.hideTask);
                UiHandler.post(new HidePreviewTask(this));
                break;
            }
            
            case 2: { // load
                assert path != null;
                this.screenshotPath = path;
    
                // A load can arrive after the popup was dismissed, for example by auto-hide, so it
                // is rebuilt and shown again.
                if (sharedDialog == null) {
                    // The surface is gone, create it again.
                    prepareSurface();
                    Logger.error("loadScreenshot(): local surface gone.");
                }
                
                // Guards the case where the popup still could not be created.
                if (sharedDialog == null) {
                    Logger.error("loadScreenshot(): local surface gone2. halting.");
                    break;
                }
                
                // Register this object as the click listener.
                sharedDialog.setOnClickListener(this);
                final Display defDisplay = sharedDialog.getDisplay();
                if (defDisplay == null) {
                    Logger.error("default display null");
                }    
                
                final Bitmap bm = BitmapFactory.decodeFile(path);
                if (bm == null) {
                    Logger.error("screenshot loaded bitmap null!!! WTF!!!");
                }
                
                // Make sure we get it right side up before displaying.
                final int rotation = ScreenshotUtils.getDisplayRotation(defDisplay);
                final Bitmap bitmap = ScreenshotUtils.rotateBitmap(bm, rotation);
                            
                // Show the bitmap and restart the auto-hide timer.
                UiHandler.post(new ThumbnailUpdater(this, bitmap));
                // Removing before posting keeps a single pending hide; every load restarts the
                // 5000 ms window.
                UiHandler.remove(this.hideTask);
                UiHandler.postDelayed(this.hideTask, 5000);
                break;
            }
        }
    }
}
