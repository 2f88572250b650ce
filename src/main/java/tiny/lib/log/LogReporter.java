/*
 * Builds a plain-text ACTION_SEND intent whose body is Logger.dump() and opens a chooser titled
 * with the subject.
 */
package tiny.lib.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Offers the lines Logger kept through a send chooser.
 */
public final class LogReporter
{
	public static void send( Context context, String subject )
	{
		Intent send = new Intent( Intent.ACTION_SEND );
		send.setType( "text/plain" );
		send.putExtra( Intent.EXTRA_SUBJECT, subject );
		send.putExtra( Intent.EXTRA_TEXT, Logger.dump() );

		Intent chooser = Intent.createChooser( send, subject );

		// Starting an activity from a service or application context needs FLAG_ACTIVITY_NEW_TASK.
		if ( !( context instanceof Activity ) )
			chooser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

		context.startActivity( chooser );
	}
}
