/*
 * Hands each cell to the ItemRenderer with the item at its position and the recycled view, so the
 * renderer decides whether convertView is reused.
 */
package tiny.lib.misc.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tiny.lib.misc.app.adapter.ItemRenderer;

/**
 * An item list whose cells the renderer draws.
 */
public class ItemAdapter<T> extends ItemList<T>
{
	public final Context context;
	private final ItemRenderer<T> renderer;

	public ItemAdapter( Context context, List<T> items, int columns, ItemRenderer<T> renderer )
	{
		super( items, columns );
		this.context = context;
		this.renderer = renderer;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// convertView may be null or a view that showed another item, so the renderer has to fill
		// it fully for this one.
		return renderer.render( context, getItem( position ), convertView, parent );
	}
}
