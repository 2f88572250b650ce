package tiny.lib.misc.view;

import android.view.MenuItem;

/**
 * A click on an item of an ActionBar or a MenuPopup.
 */
public interface OnActionClickListener
{
	void onClick( MenuItem item );
}
