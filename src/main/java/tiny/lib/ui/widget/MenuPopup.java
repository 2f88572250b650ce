/*
 * Inflates a menu resource once into menu. Each show() builds a fresh column of rows from its
 * items in a focusable PopupWindow dropped below the anchor. Clicking a row dismisses the window
 * and then calls listener, which is read at click time. ActionBar uses inflate to get a Menu from
 * a resource in the same way.
 */
package tiny.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import tiny.lib.misc.view.OnActionClickListener;

/**
 * A drop-down list of a menu's items, each with its icon; a tap closes it and tells listener.
 */
public class MenuPopup
{
	public final Menu menu;
	public OnActionClickListener listener;
	private final Context context;

	public MenuPopup( Context context, int menuRes )
	{
		this.context = context;
		this.menu = inflate( context, menuRes );
	}

	static Menu inflate( Context context, int menuRes )
	{
		// The PopupMenu on a throwaway view serves only to supply an empty Menu for MenuInflater
		// to fill.
		Menu menu = new PopupMenu( context, new View( context ) ).getMenu();
		new MenuInflater( context ).inflate( menuRes, menu );
		return menu;
	}

	public void show( View anchor )
	{
		LinearLayout list = new LinearLayout( context );
		list.setOrientation( LinearLayout.VERTICAL );
		// The last argument true makes the popup focusable, so it takes key events such as Back.
		final PopupWindow window = new PopupWindow( list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true );
		window.setBackgroundDrawable( new ColorDrawable( Color.DKGRAY ) );

		for ( int i = 0; i < menu.size(); i++ )
		{
			final MenuItem item = menu.getItem( i );
			TextView row = new TextView( context );
			row.setId( item.getItemId() );
			row.setText( item.getTitle() );
			row.setTextColor( Color.WHITE );
			row.setPadding( 24, 16, 24, 16 );
			row.setCompoundDrawablePadding( 16 );
			// An item without an icon gives null, which leaves the row with no drawable.
			row.setCompoundDrawablesWithIntrinsicBounds( item.getIcon(), null, null, null );
			row.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					window.dismiss();

					if ( listener != null )
						listener.onClick( item );
				}
			} );
			list.addView( row );
		}

		window.showAsDropDown( anchor );
	}
}
