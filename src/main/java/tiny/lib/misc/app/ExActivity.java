package tiny.lib.misc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import tiny.lib.misc.annotations.AnnotationBinder;

/**
 * An activity that shows its @ContentView layout and binds its @ViewId fields in onCreate.
 */
public class ExActivity extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		int layout = AnnotationBinder.layoutOf( this, getClass() );

		if ( layout != 0 )
		{
			setContentView( layout );
			AnnotationBinder.bindViews( this, getWindow().getDecorView() );
		}
	}

	public String getExtraString( String key )
	{
		Intent intent = getIntent();
		return intent == null ? null : intent.getStringExtra( key );
	}
}
