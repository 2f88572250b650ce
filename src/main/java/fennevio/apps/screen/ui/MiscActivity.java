/*
 * Activity without its own content that acts on its launch intent once started and then always
 * finishes. A create-shortcut request returns the shortcut intent as an OK result, and a snapNow
 * action starts SnapperService with that action. Any other action, including a null intent, just
 * closes the activity.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.util.ScreenshotUtils;

public class MiscActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Intent intent = getIntent();
		String action = intent == null ? null : intent.getAction();
		if (Intent.ACTION_CREATE_SHORTCUT.equals(action))
		{
			setResult(Activity.RESULT_OK, ScreenshotUtils.createShortcutIntent(this));
		}
		else if (SnapperService.Actions.snapNow.equals(action))
		{
			startService(SnapperService.buildIntent(SnapperService.Actions.snapNow));
		}
		finish();
	}
}
