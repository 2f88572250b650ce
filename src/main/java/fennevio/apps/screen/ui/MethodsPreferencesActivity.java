/*
 * Settings for how shots are triggered. The long-search checkbox mirrors whether the
 * LongSearchActivity component is enabled in the package manager; that state is re-read on every
 * resume and after every change, and toggling the checkbox enables or disables the component. The
 * shortcut entry broadcasts a launcher install-shortcut intent, and shake sensitivity is limited
 * to 1 through 20.
 */
package fennevio.apps.screen.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import fennevio.apps.screen.ui.preferences.PreferencesFragment;
import fennevio.apps.screen.util.ScreenshotUtils;

import tiny.lib.misc.annotations.ContentView;
import tiny.lib.misc.annotations.PreferenceKey;
import tiny.lib.misc.annotations.PreferencesXml;
import tiny.lib.misc.utils.IntentUtils;
import tiny.lib.ui.preference.SliderPreference;

@ContentView(layout = "R.layout.generic_list")
@PreferencesXml(xml = "R.xml.methods_prefs", configName = "R.string.config_name")
public class MethodsPreferencesActivity extends PreferencesFragment
{
	@PreferenceKey(key = "R.string.cfg_virt_create_shortcut")
	Preference prefCreateShortcut;

	@PreferenceKey(key = "R.string.cfg_shake_sensitivity")
	SliderPreference prefShakeSensitivity;

	@PreferenceKey(key = "R.string.cfg_shot_on_long_search")
	CheckBoxPreference prefSnapOnLongSearch;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		prefShakeSensitivity.minValue = 1;
		prefShakeSensitivity.maxValue = 20;

		prefCreateShortcut.setOnPreferenceClickListener(this);
	}

	public static Intent createIntent()
	{
		return IntentUtils.create(MethodsPreferencesActivity.class);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		refreshLongSearchState();
	}

	private void refreshLongSearchState()
	{
		// Only an explicitly disabled component shows unchecked; the default component state
		// counts as enabled.
		prefSnapOnLongSearch.setChecked(getPackageManager().getComponentEnabledSetting(getLongSearchComponent()) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
	}

	private ComponentName getLongSearchComponent()
	{
		return new ComponentName(this, LongSearchActivity.class);
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object value)
	{
		if (pref == prefSnapOnLongSearch)
		{
			boolean enable = (Boolean) value;
			// DONT_KILL_APP keeps the running process alive while the component state changes.
			// Re-reading afterwards makes the checkbox show the state actually applied.
			getPackageManager().setComponentEnabledSetting(getLongSearchComponent(),
					enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			refreshLongSearchState();
		}

		return super.onPreferenceChange(pref, value);
	}

	@Override
	public boolean onPreferenceClick(Preference pref)
	{
		if (pref == prefCreateShortcut)
		{
			Intent shortcutIntent = ScreenshotUtils.createShortcutIntent(this);
			// The intent from createShortcutIntent gets the launcher's install-shortcut action and
			// is sent as a broadcast rather than started as an activity.
			shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			sendBroadcast(shortcutIntent);
		}
		else
		{
			return super.onPreferenceClick(pref);
		}
		return true;
	}
}
