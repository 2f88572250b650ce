/*
 * Help screen built on BaseHelpActivity. A static block maps "main_activity" to "start_screen" in
 * the shared aliases table when the class loads, and fullscreen is reapplied on each resume.
 */
package fennevio.apps.screen.ui;

import android.os.Bundle;

import fennevio.apps.screen.util.Prefs;
import fennevio.apps.screen.util.ScreenshotUtils;
import fennevio.apps.screen.util.Tracker;

import tiny.lib.ui.widget.BaseHelpActivity;

public class HelpActivity extends BaseHelpActivity
{

	static
	{
		aliases.put("main_activity", "start_screen"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Tracker.track();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ScreenshotUtils.setFullscreen(this, Prefs.isFullscreen());
	}

}
