/*
 * Sets up a settings screen in onCreate in a fixed order: apply the layout, find the ActionBar,
 * point the preference manager at the named file, inflate the preference XML, then bind the
 * fields. The change and click listener methods give default answers that subclasses can override.
 */
package tiny.lib.misc.app;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

import tiny.lib.misc.Misc;
import tiny.lib.misc.annotations.AnnotationBinder;
import tiny.lib.misc.annotations.PreferencesXml;
import tiny.lib.ui.widget.ActionBar;

/**
 * A settings screen: shows its @ContentView layout (an ActionBar and the list), loads its
 * @PreferencesXml into the settings file named there and binds its @PreferenceKey fields.
 */
@SuppressWarnings("deprecation")
public class BasePreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
{
	protected ActionBar actionBar;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		int layout = AnnotationBinder.layoutOf( this, getClass() );

		if ( layout != 0 )
			setContentView( layout );

		// This is searched after setContentView so that a bar in the layout is found. The view
		// tree is walked depth first and the first match wins.
		actionBar = findActionBar( getWindow().getDecorView() );

		if ( actionBar == null )
			actionBar = new ActionBar( this, null );

		PreferencesXml xml = getClass().getAnnotation( PreferencesXml.class );

		if ( xml != null )
		{
			// The file name must be set before addPreferencesFromResource, or the preferences
			// would be read from and saved to the default file.
			getPreferenceManager().setSharedPreferencesName( getString( Misc.resId( this, xml.configName() ) ) );
			addPreferencesFromResource( Misc.resId( this, xml.xml() ) );
		}

		// This runs last so that findPreference can see the preferences just inflated.
		AnnotationBinder.bindPreferences( this );
	}

	private static ActionBar findActionBar( View view )
	{
		if ( view instanceof ActionBar )
			return (ActionBar) view;

		if ( view instanceof ViewGroup )
			for ( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ )
			{
				ActionBar bar = findActionBar( ( (ViewGroup) view ).getChildAt( i ) );

				if ( bar != null )
					return bar;
			}

		return null;
	}

	@Override
	public boolean onPreferenceChange( Preference preference, Object newValue )
	{
		// Returning true lets every new value be stored; returning false would keep the old one.
		return true;
	}

	@Override
	public boolean onPreferenceClick( Preference preference )
	{
		// Returning false leaves the preference's own click handling to run.
		return false;
	}
}
