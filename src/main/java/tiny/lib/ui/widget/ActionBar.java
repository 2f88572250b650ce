/*
 * A horizontal bar showing a title from the hosting activity, followed by one text button per item
 * of a menu resource. setMenu inflates the menu through MenuPopup.inflate and appends the buttons
 * after the title, giving each button its item's id. A click reads listener when it happens, so
 * the listener may be set before or after setMenu.
 */
package tiny.lib.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tiny.lib.misc.view.OnActionClickListener;

/**
 * A bar with the screen's title and one button per item of a menu.
 */
public class ActionBar extends LinearLayout
{
	private final TextView title;
	private OnActionClickListener listener;

	public ActionBar( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		setOrientation( HORIZONTAL );
		setGravity( Gravity.CENTER_VERTICAL );
		setBackgroundColor( 0xff37474f );

		title = label( context );
		title.setTextSize( 20 );

		// Only an Activity context supplies a title; with any other context the title stays empty.
		if ( context instanceof Activity )
			title.setText( ( (Activity) context ).getTitle() );

		// Width 0 with weight 1 makes the title take the leftover space, which pushes the buttons
		// to the right end.
		addView( title, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1f ) );
	}

	private static TextView label( Context context )
	{
		TextView tv = new TextView( context );
		tv.setTextColor( Color.WHITE );
		tv.setTextSize( 16 );
		tv.setPadding( 24, 24, 24, 24 );
		return tv;
	}

	public void setMenu( int menuRes )
	{
		Menu menu = MenuPopup.inflate( getContext(), menuRes );

		for ( int i = 0; i < menu.size(); i++ )
		{
			final MenuItem item = menu.getItem( i );
			TextView button = label( getContext() );
			button.setText( item.getTitle() );
			button.setId( item.getItemId() );
			button.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					if ( listener != null )
						listener.onClick( item );
				}
			} );
			addView( button );
		}
	}

	public void setOnActionClickListener( OnActionClickListener listener )
	{
		this.listener = listener;
	}
}
