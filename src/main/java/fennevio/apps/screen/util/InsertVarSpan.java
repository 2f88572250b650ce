/*
 * Clickable span that inserts its URL, a template token, into the dialog's input at the cursor, or
 * at the start when no selection exists.
 */
package fennevio.apps.screen.util;

import android.text.style.URLSpan;
import android.view.View;

final class InsertVarSpan extends URLSpan {
	final TemplateHelpDialog dialog;

	public InsertVarSpan(TemplateHelpDialog dialog, String url) {
		super(url);
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View widget) {
		int cursor = dialog.input.getSelectionStart();
		if (cursor < 0) {
			cursor = 0;
		}
		dialog.input.getText().insert(cursor, getURL());
	}
}
