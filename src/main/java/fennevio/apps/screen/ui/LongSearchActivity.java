package fennevio.apps.screen.ui;

import android.app.Activity;
import android.os.Bundle;

import fennevio.apps.screen.svc.SnapperService;

/**
 * Answers a long press of the search key with a shot.
 */
public class LongSearchActivity extends Activity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		startService( SnapperService.buildIntent( SnapperService.Actions.snapSearch ) );
		finish();
	}
}
