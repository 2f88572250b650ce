/*
 * Copies each edit of the dialog's input into its text field and refreshes the preview by
 * formatting the new template with the current time and a sample counter of 34.
 */
package fennevio.apps.screen.util;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

final class TemplateTextWatcher implements TextWatcher {
	final TemplateHelpDialog dialog;

	TemplateTextWatcher(TemplateHelpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		dialog.text = dialog.input.getText().toString();
		final FilenameTemplate tpl = new FilenameTemplate(dialog.text);
		StringBuilder sb = new StringBuilder();
		dialog.preview.setText("=> "
				+ tpl.format(sb, Calendar.getInstance(), 34));
	}
}
