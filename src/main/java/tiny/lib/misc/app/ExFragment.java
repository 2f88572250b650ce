/*
 * Inflates the @ContentView layout without attaching it to the container and binds @ViewId fields
 * against that view. With no layout it falls back to Fragment's default view.
 */
package tiny.lib.misc.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tiny.lib.misc.annotations.AnnotationBinder;

/**
 * A fragment whose view is its @ContentView layout, with its @ViewId fields bound.
 */
@SuppressWarnings("deprecation")
public class ExFragment extends Fragment
{
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// The id is resolved through getActivity(), so the fragment must be attached when
		// onCreateView runs.
		int layout = AnnotationBinder.layoutOf( getActivity(), getClass() );

		if ( layout == 0 )
			return super.onCreateView( inflater, container, savedInstanceState );

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate( layout, container, false );
		AnnotationBinder.bindViews( this, view );
		return view;
	}
}
