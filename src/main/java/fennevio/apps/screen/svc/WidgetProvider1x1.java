/*
 * Keeps the home-screen widget's indicator and tap action in step with SnapperService. Both the
 * service's state broadcast and system update requests redraw the widgets, showing the on or off
 * icon and making a tap send stop while running and start otherwise.
 */
package fennevio.apps.screen.svc;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import fennevio.apps.screen.AppIcons;
import fennevio.apps.screen.Ids;
import fennevio.apps.screen.Layouts;

import tiny.lib.misc.Misc;
import tiny.lib.misc.utils.ServiceUtils;

@SuppressWarnings( { "UnusedDeclaration" } )
public class WidgetProvider1x1 extends AppWidgetProvider
{
	// A null manager falls back to the context's instance. Null or empty ids mean every placed
	// widget of this provider, which is how a state broadcast updates all of them.
	private static void updateWidget( Context context, boolean serviceRunning, AppWidgetManager mgr, int... ids )
	{
		mgr = mgr != null ? mgr : AppWidgetManager.getInstance( context );
		assert mgr != null;

		if ( ids == null || ids.length == 0 )
			ids = mgr.getAppWidgetIds( new ComponentName( context, WidgetProvider1x1.class ) );

		RemoteViews updateViews = new RemoteViews( context.getPackageName(), Layouts.widget_layout );
		updateViews.setImageViewResource( Ids.ic_state, serviceRunning ? AppIcons.indicator_on : AppIcons.indicator_off );

		String action = serviceRunning ? SnapperService.Actions.stop : SnapperService.Actions.start;
		Intent i = SnapperService.buildIntent( action );
		PendingIntent pending = PendingIntent.getService( context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT );
		updateViews.setOnClickPendingIntent( Ids.ic_app, pending );

		mgr.updateAppWidget( ids, updateViews );
	}

	@Override
	public void onReceive( final Context context, final Intent intent )
	{
		final String action = intent == null ? null : intent.getAction();

		// The running extra defaults to false when absent, which shows the off state.
		if ( SnapperService.Broadcasts.action_service_state.equals( action ) )
		{
			assert intent != null;
			boolean serviceRunning = intent.getBooleanExtra( SnapperService.Broadcasts.extra_service_running, false );
			updateWidget( context, serviceRunning, null );
		}
		else
			super.onReceive( context, intent );
	}

	@Override
	public void onUpdate( final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds )
	{
		super.onUpdate( context, appWidgetManager, appWidgetIds );

		// System updates carry no state, so the service's running status is queried directly.
		boolean running = ServiceUtils.isRunning( context, Misc.nameOf( SnapperService.class ) );
		updateWidget( context, running, appWidgetManager, appWidgetIds );
	}
}
