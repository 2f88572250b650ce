package fennevio.apps.screen;

import android.app.Application;

import fennevio.apps.screen.util.DelayCalculator;

import tiny.lib.misc.Misc;
import tiny.lib.misc.app.AppContext;

/**
 * The application base: makes the application context known to the app and sets up the shared
 * parts once.
 */
public abstract class SnapshoterBase extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		AppContext.context = this;
		onSetup();
	}

	/** Registers the DelayCalculator that SnapperService fetches. */
	protected void onSetup()
	{
		Misc.register( DelayCalculator.class, new DelayCalculator() );
	}

	public abstract int normalize( int code );
}
