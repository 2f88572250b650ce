package tiny.lib.misc.app;

import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog button click, with the view of the dialog.
 */
public interface OnDialogClickListener
{
	void onClick( DialogInterface dialog, int button, View view );
}
