package tiny.lib.misc.app;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a fixed list of items, shown in the given number of columns.
 */
public abstract class ItemList<T> extends BaseAdapter
{
	protected final List<T> items;
	public final int columns;

	protected ItemList( List<T> items, int columns )
	{
		this.items = items;
		this.columns = columns;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public T getItem( int position )
	{
		return items.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}
}
