/*
 * Opens the dialog's link when the positive button is pressed; any other button does nothing here.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.view.View;

import tiny.lib.misc.app.OnDialogClickListener;
import tiny.lib.misc.utils.Links;

/**
 * Handles clicks on the confirm dialog's buttons.
 */
final class ConfirmDialogListener implements OnDialogClickListener {
    
    /**
     * The link is read from the dialog at click time, so the dialog's current value is the one
     * opened.
     */
    final ConfirmDialog dialog;

    /**
     * Instantiates a new confirm dialog listener.
     */
    ConfirmDialogListener(final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int button, final View view) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            Links.open(this.dialog.link);
        }
    }
}
