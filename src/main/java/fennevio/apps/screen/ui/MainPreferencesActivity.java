/*
 * Main settings screen. Fullscreen changes are applied to this screen as soon as the preference
 * changes, and the debug entry sends a log through LogReporter. The filename-format entry opens a
 * TemplateHelpDialog prefilled from the stored format; both of its buttons report back to this
 * class's onClick, which stores the edited text only on the positive button. The Prefs instance is
 * fetched in onCreate and used by both click paths.
 */
package fennevio.apps.screen.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.ui.preferences.PreferencesFragment;
import fennevio.apps.screen.util.Prefs;
import fennevio.apps.screen.util.ScreenshotUtils;
import fennevio.apps.screen.util.TemplateHelpDialog;

import tiny.lib.log.LogReporter;
import tiny.lib.misc.annotations.ContentView;
import tiny.lib.misc.annotations.PreferenceKey;
import tiny.lib.misc.annotations.PreferencesXml;
import tiny.lib.misc.utils.IntentUtils;
import tiny.lib.misc.utils.StrUtils;

@ContentView(layout = "R.layout.generic_list")
@PreferencesXml(xml = "R.xml.main_prefs", configName = "R.string.config_name")
public class MainPreferencesActivity extends PreferencesFragment implements DialogInterface.OnClickListener
{
	@PreferenceKey(key = "R.string.cfg_fullscreen")
	Preference prefFullscreen;

	@PreferenceKey(key = "R.string.cfg_shot_filename_format")
	Preference prefShotFilenameFormat;

	@PreferenceKey(key = "R.string.cfg_virt_send_debug")
	Preference prefSendDebug;

	Prefs settings;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		prefSendDebug.setOnPreferenceClickListener(this);
		
		prefShotFilenameFormat.setOnPreferenceClickListener(this);		

		settings = Prefs.getInstance();
	}

	public static Intent createIntent()
	{
		return IntentUtils.create(MainPreferencesActivity.class);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Negative presses and other dialogs fall through untouched, and an empty template is
		// ignored, so the previous format stays stored.
		if (which == DialogInterface.BUTTON_POSITIVE)
			if (dialog instanceof TemplateHelpDialog)
			{
				TemplateHelpDialog tdlg = (TemplateHelpDialog) dialog;
				String text = tdlg.text;
				if (!StrUtils.isEmpty(text))
				{
					settings.setString(AppStrings.cfg_shot_filename_format, text);
				}
			}

	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object value)
	{
		if (pref == prefFullscreen)
		{
			// The value is cast to Boolean and applied to this screen at once; the base class
			// still produces the return value.
			boolean fullscreen = (Boolean) value;
			ScreenshotUtils.setFullscreen(this, fullscreen);
		}

		return super.onPreferenceChange(pref, value);
	}

	@Override
	public boolean onPreferenceClick(Preference pref)
	{
		if (pref == prefSendDebug)
		{
			LogReporter.send(this, "DEBUG_LOG");
		}
		else if (pref == prefShotFilenameFormat)
		{
			TemplateHelpDialog dlg = new TemplateHelpDialog(this);
			dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(AppStrings.ok), this);
			dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getString(AppStrings.cancel), this);

			dlg.setTitle(pref.getTitle());
			// Prefills the dialog with the stored format, falling back to def_shot_filename_format
			// when none is saved.
			dlg.text = settings.getString(AppStrings.cfg_shot_filename_format, AppStrings.def_shot_filename_format);
			dlg.show();
		}
		else
		{
			return super.onPreferenceClick(pref);
		}
		// Returning true marks the two handled preferences as consumed; all other preferences go
		// to the base class.
		return true;
	}
}
