package tiny.lib.misc.utils;

import android.content.Intent;
import android.net.Uri;

import tiny.lib.misc.app.AppContext;

public final class Links
{
	/** Opens a link; a bare package name opens its store page. */
	public static void open( String link )
	{
		String uri = link.contains( ":" ) ? link : "market://details?id=" + link;
		Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( uri ) );
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		AppContext.context.startActivity( intent );
	}
}
