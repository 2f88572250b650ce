package tiny.lib.ui.preference.meta;

import android.content.Context;

/**
 * A value picked in a dialog of its own, outside any settings screen; the listener hears of
 * each pick.
 */
public abstract class MetaPreference
{
	protected final Context context;
	private OnPreferenceChangedListener listener;

	protected MetaPreference( Context context )
	{
		this.context = context;
	}

	public void setOnPreferenceChangedListener( OnPreferenceChangedListener listener )
	{
		this.listener = listener;
	}

	protected void notifyChanged()
	{
		if ( listener != null )
			listener.onPreferenceChanged( this );
	}
}
