/*
 * Turns annotation strings such as "R.id.name" into resource ids through Misc.resId, then writes
 * the matching view or preference into each annotated field by reflection. ExActivity, ExFragment
 * and BasePreferenceActivity call layoutOf first and then one of the bind methods.
 */
package tiny.lib.misc.annotations;

import android.content.Context;
import android.preference.PreferenceActivity;
import android.view.View;

import java.lang.reflect.Field;

import tiny.lib.log.Logger;
import tiny.lib.misc.Misc;

/**
 * Sets the @ViewId and @PreferenceKey fields of an object, its superclasses' included. A field
 * whose view or preference is missing stays null and an error is logged.
 */
public final class AnnotationBinder
{
	public static int layoutOf( Context context, Class<?> cls )
	{
		ContentView cv = cls.getAnnotation( ContentView.class );
		// This returns 0 both when there is no @ContentView and when the name does not resolve.
		// Because ContentView is @Inherited, a subclass without its own annotation gets its
		// parent's layout.
		return cv == null ? 0 : Misc.resId( context, cv.layout() );
	}

	public static void bindViews( Object target, View root )
	{
		for ( Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass() )
			for ( Field f : c.getDeclaredFields() )
			{
				ViewId vid = f.getAnnotation( ViewId.class );

				if ( vid != null )
					set( f, target, root.findViewById( Misc.resId( root.getContext(), vid.id() ) ) );
			}
	}

	@SuppressWarnings("deprecation")
	public static void bindPreferences( PreferenceActivity target )
	{
		for ( Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass() )
			for ( Field f : c.getDeclaredFields() )
			{
				PreferenceKey pk = f.getAnnotation( PreferenceKey.class );

				if ( pk != null )
				{
					// A key that does not resolve gives 0 and binds null, instead of calling
					// getString(0), which would throw.
					int key = Misc.resId( target, pk.key() );
					set( f, target, key == 0 ? null : target.findPreference( target.getString( key ) ) );
				}
			}
	}

	static void set( Field field, Object target, Object value )
	{
		// The null is still written, so a field that was set before is cleared; the log only
		// records it.
		if ( value == null )
			Logger.error( "nothing to bind to %s", field );

		try
		{
			// This lets private fields be set; any IllegalAccessException left is rethrown
			// unchecked.
			field.setAccessible( true );
			field.set( target, value );
		}
		catch ( IllegalAccessException e )
		{
			throw new IllegalStateException( e );
		}
	}
}
