package tiny.lib.misc.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout parameters for views built in code.
 */
public final class Layouts
{
	public static final int FILL = ViewGroup.LayoutParams.MATCH_PARENT;
	public static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

	public final LinearLayout.LayoutParams params;

	private Layouts( LinearLayout.LayoutParams params )
	{
		this.params = params;
	}

	public static Layouts fillParent()
	{
		return linear( FILL, FILL );
	}

	public static Layouts linear( int width, int height )
	{
		return new Layouts( new LinearLayout.LayoutParams( width, height ) );
	}

	/** An input field, kept off the edges. */
	public static Layouts linearInput( int width, int height )
	{
		Layouts l = linear( width, height );
		l.params.setMargins( 8, 8, 8, 8 );
		return l;
	}

	/** Takes the height the other views leave. */
	public static Layouts scrollArea()
	{
		return new Layouts( new LinearLayout.LayoutParams( FILL, 0, 1f ) );
	}
}
