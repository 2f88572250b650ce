/*
 * Preference screen for three delay sliders, each bound by annotation to a config key in the
 * delays XML. Once the base class has created the screen, onCreate narrows each slider's allowed
 * range and records a tracking event, and createIntent gives callers an intent that opens it.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;
import android.os.Bundle;

import fennevio.apps.screen.ui.preferences.PreferencesFragment;
import fennevio.apps.screen.util.Tracker;

import tiny.lib.misc.annotations.PreferenceKey;
import tiny.lib.misc.annotations.PreferencesXml;
import tiny.lib.misc.utils.IntentUtils;
import tiny.lib.ui.preference.SliderPreference;

@PreferencesXml(xml = "R.xml.delays_prefs", configName = "R.string.config_name")
public class DelaysPreferencesActivity extends PreferencesFragment
{
	@PreferenceKey(key = "R.string.cfg_shot_on_click_delay")
	SliderPreference prefShotOnClickDelay;

	@PreferenceKey(key = "R.string.cfg_shot_on_long_search_delay")
	SliderPreference prefShotOnLongSearchDelay;

	@PreferenceKey(key = "R.string.cfg_shot_on_notify_delay")
	SliderPreference prefShotOnNotifyDelay;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The ranges are set only after super.onCreate because the annotated fields are never
		// assigned here. The long-search delay alone may go down to 0 and up to 20; the other two
		// span 1 to 15.
		prefShotOnNotifyDelay.minValue = 1;
		prefShotOnNotifyDelay.maxValue = 15;

		prefShotOnClickDelay.minValue = 1;
		prefShotOnClickDelay.maxValue = 15;

		prefShotOnLongSearchDelay.minValue = 0;
		prefShotOnLongSearchDelay.maxValue = 20;

		Tracker.track();
	}

	public static Intent createIntent()
	{
		return IntentUtils.create(DelaysPreferencesActivity.class);
	}
}
