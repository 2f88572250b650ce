/*
 * Reads and writes the app's settings in one SharedPreferences file named by the config_name
 * string resource, turning key and default resource ids into strings or values on every call.
 * getInstance holds one instance tied to AppContext.context. Static helpers such as isFullscreen
 * and getScreenshotDir go through that instance, so AppContext.context must be set before any of
 * them runs.
 */
package fennevio.apps.screen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;

import fennevio.apps.screen.AppStrings;
import fennevio.apps.screen.Defaults;

import tiny.lib.misc.app.AppContext;

/**
 * The settings the settings screens store: keys and defaults are resource ids.
 */
public final class Prefs
{
	private static Prefs instance;

	private final Context context;
	private SharedPreferences prefs;

	private Prefs( Context context )
	{
		this.context = context;
		reload();
	}

	public static synchronized Prefs getInstance()
	{
		// The instance is rebuilt when AppContext.context has been replaced, so a call made after
		// the change reads through the new context.
		if ( instance == null || instance.context != AppContext.context )
			instance = new Prefs( AppContext.context );

		return instance;
	}

	public void reload()
	{
		// Every getter and setter uses the object fetched here, so calling this again re-reads the
		// file by its resource name.
		prefs = context.getSharedPreferences( context.getString( AppStrings.config_name ), Context.MODE_PRIVATE );
	}

	private Resources res()
	{
		return context.getResources();
	}

	public boolean getBoolean( int key, int defaultRes )
	{
		// The default is read from a bool resource on each call, so defaultRes must name a bool
		// and not a string resource.
		return prefs.getBoolean( context.getString( key ), res().getBoolean( defaultRes ) );
	}

	public int getInt( int key, int defaultRes )
	{
		return prefs.getInt( context.getString( key ), res().getInteger( defaultRes ) );
	}

	public String getString( int key, int defaultRes )
	{
		return prefs.getString( context.getString( key ), context.getString( defaultRes ) );
	}

	public void putString( int key, String value )
	{
		// apply() updates the in-memory values at once and writes the file in the background, so a
		// read straight after sees the new value.
		prefs.edit().putString( context.getString( key ), value ).apply();
	}

	public void setString( int key, String value )
	{
		putString( key, value );
	}

	public void enable( int key )
	{
		prefs.edit().putBoolean( context.getString( key ), true ).apply();
	}

	public static boolean isFullscreen()
	{
		return getInstance().getBoolean( AppStrings.cfg_fullscreen, Defaults.def_fullscreen );
	}

	/** The folder shots are saved to: the folder setting on external storage. */
	public static String getScreenshotDir()
	{
		String dir = getInstance().getString( AppStrings.cfg_shot_dir, AppStrings.def_shot_dir );
		// The setting is joined onto this path unless it already starts with "/sdcard" or
		// "/mnt/sdcard", whose prefix is replaced by it instead.
		String extDir = Environment.getExternalStorageDirectory().getAbsolutePath();

		// Examples: "/sdcard/Shots" becomes extDir + "/Shots", and "Shots" becomes extDir +
		// "/Shots".
		if ( dir.startsWith( "/sdcard" ) )
			dir = dir.replace( "/sdcard", extDir );
		else
			if ( dir.startsWith( "/mnt/sdcard" ) )
				dir = dir.replace( "/mnt/sdcard", extDir );
			else
			{
				// Adding the slash keeps the two names from running together when they are joined.
				if ( !dir.startsWith( "/" ) )
					dir = "/" + dir;

				dir = extDir + dir;
			}

		return dir;
	}
}
