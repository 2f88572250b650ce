/*
 * Handles the retry dialog's answer. The positive button enables the cfg_disable_framebuffer
 * preference and then calls the activity's retry. Every answer then dismisses the dialog and
 * finishes the activity.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;

import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.util.Prefs;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    final RetryDialogActivity activity;

    RetryDialogListener(RetryDialogActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.content.DialogInterface.OnClickListener#onClick(
     * android.content. DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only the positive button has a case; any other value of which goes straight to the
        // dismissal below.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                Prefs.getInstance().enable(AppStrings.cfg_disable_framebuffer);
                RetryDialogActivity.retry(this.activity);
                break;
            }
        }

        dialog.dismiss();
        this.activity.finish();
    }
}
