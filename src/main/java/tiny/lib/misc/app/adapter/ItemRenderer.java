package tiny.lib.misc.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tiny.lib.misc.app.callbacks.ContentInvalidator;

/**
 * Draws one item of an ItemAdapter. A renderer that gets new content later tells listener.
 */
public abstract class ItemRenderer<T>
{
	public ContentInvalidator listener;

	public abstract View render( Context context, T item, View convertView, ViewGroup parent );
}
