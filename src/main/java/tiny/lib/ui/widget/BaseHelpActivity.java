package tiny.lib.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import tiny.lib.misc.app.AppContext;

/**
 * Shows a screen's help page, the asset help/PAGE.html. The page of a screen class is its name
 * without "Preferences", in lower case words joined by "_" (MainPreferencesActivity gives
 * main_activity); aliases maps a page to the page shown instead.
 */
public class BaseHelpActivity extends Activity
{
	/** The help activity of the application answers this action. */
	public static final String ACTION_HELP = "tiny.lib.action.HELP";

	protected static final Map<String, String> aliases = new HashMap<String, String>();

	public static Intent createIntent( Class<?> screen )
	{
		Intent intent = new Intent( ACTION_HELP );
		intent.setPackage( AppContext.context.getPackageName() );
		intent.putExtra( "page", screen.getSimpleName().replace( "Preferences", "" ).replaceAll( "([a-z0-9])([A-Z])", "$1_$2" ).toLowerCase() );
		return intent;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		String page = getIntent().getStringExtra( "page" );

		if ( aliases.containsKey( page ) )
			page = aliases.get( page );

		TextView text = new TextView( this );
		text.setPadding( 32, 32, 32, 32 );
		text.setTextSize( 18 );

		try ( InputStream in = getAssets().open( "help/" + page + ".html" ) )
		{
			text.setText( Html.fromHtml( new Scanner( in, "UTF-8" ).useDelimiter( "\\A" ).next() ) );
		}
		catch ( IOException e )
		{
			text.setText( "No help page " + page );
		}

		ScrollView scroll = new ScrollView( this );
		scroll.addView( text );
		setContentView( scroll );
	}
}
