/*
 * Dialog for editing a filename template. It holds an input field, a live preview, a help line and
 * a scrollable list of every FilenameTemplate variable token, each a link that inserts itself into
 * the input. TemplateTextWatcher copies each edit into text and refreshes the preview, while
 * InsertVarSpan writes into input. Callers set text before show() and read it back afterwards.
 */
package fennevio.apps.screen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fennevio.apps.screen.AppStrings;

import tiny.lib.misc.view.Layouts;

public final class TemplateHelpDialog extends AlertDialog {
	/**
	 * Package-private so InsertVarSpan and TemplateTextWatcher can reach input and preview
	 * directly.
	 */
	EditText input;
	TextView preview;
	private TextWatcher watcher = new TemplateTextWatcher(this);

	public String text;

	public TemplateHelpDialog(Context context) {
		super(context, THEME_DEVICE_DEFAULT_DARK);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		final Context ctx = getContext();

		LinearLayout ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(Layouts.fillParent().params);

		input = new EditText(ctx);
		ll.addView(input, Layouts.linearInput(Layouts.FILL, Layouts.WRAP).params);

		preview = new TextView(ctx);
		preview.setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
		preview.setPadding(8, 4, 8, 4);
		ll.addView(preview, Layouts.linear(Layouts.FILL, Layouts.WRAP).params);

		TextView tv = new TextView(ctx);
		tv.setText(AppStrings.var_edit_message);
		tv.setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
		tv.setPadding(8, 4, 8, 4);
		ll.addView(tv, Layouts.linear(Layouts.FILL, Layouts.WRAP).params);

		ScrollView scrollView = new ScrollView(ctx);
		ll.addView(scrollView, Layouts.scrollArea().params);

		tv = new TextView(ctx);
		tv.setPadding(8, 4, 8, 4);

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		for (TemplateVar var : FilenameTemplate.VARIABLES) {
			int p1 = ssb.length();
			ssb.append(var.token);
			ssb.setSpan(new InsertVarSpan(this, var.token), p1, ssb.length(),
					// Text appended right after the token must not extend the link
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(" - ");
			// A zero resource id means no description, so the token itself is listed instead.
			if (var.descriptionRes != 0) {
				ssb.append(ctx.getString(var.descriptionRes));

			} else {
				ssb.append(var.token);
			}
			ssb.append("\n");
		}

		tv.setText(ssb);

		MovementMethod mm = tv.getMovementMethod();
		// Spans receive clicks only when the TextView uses LinkMovementMethod, so it is installed
		// unless already present.
		if ((mm == null) || !(mm instanceof LinkMovementMethod)) {
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}

		scrollView.addView(tv, Layouts.linear(Layouts.FILL, Layouts.WRAP).params);

		setView(ll);

		input.addTextChangedListener(watcher);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// super.onCreate runs last so the view set above is in place when the base dialog installs
		// its content.
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void show() {
		super.show();
		// Setting the text after super.show() ensures onCreate has already created input, and it
		// fires the watcher so the preview reflects the starting template.
		input.setText((text == null) ? "" : text);
	}
}
