/*
 * Opens a dialog with a swatch above three 0..255 SeekBars, seeded from the current colour's red,
 * green and blue. Moving any bar repaints the swatch from all three bars. Only OK stores the
 * colour and calls notifyChanged, so Cancel leaves it unchanged. Alpha is not kept: Color.rgb
 * gives an opaque colour.
 */
package tiny.lib.ui.preference.meta;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

/**
 * A colour picked with red, green and blue sliders over a swatch of the colour.
 */
public class ColorPreference extends MetaPreference
{
	/**
	 * Opaque red until the first OK.
	 */
	private int color = Color.RED;

	public ColorPreference( Context context )
	{
		super( context );
	}

	public int getColor()
	{
		return color;
	}

	public void show()
	{
		LinearLayout layout = new LinearLayout( context );
		layout.setOrientation( LinearLayout.VERTICAL );
		layout.setPadding( 32, 32, 32, 32 );

		final View swatch = new View( context );
		swatch.setBackgroundColor( color );
		// The swatch fills the width at a fixed height of 96 px.
		layout.addView( swatch, LinearLayout.LayoutParams.MATCH_PARENT, 96 );

		final SeekBar[] channels = new SeekBar[3];
		int[] start = { Color.red( color ), Color.green( color ), Color.blue( color ) };

		for ( int i = 0; i < 3; i++ )
		{
			channels[i] = new SeekBar( context );
			channels[i].setMax( 255 );
			channels[i].setProgress( start[i] );
			channels[i].setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onProgressChanged( SeekBar bar, int progress, boolean fromUser )
				{
					// All three bars are read, not only the one that moved, so the swatch shows
					// the whole mix.
					swatch.setBackgroundColor( Color.rgb( channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress() ) );
				}

				@Override
				public void onStartTrackingTouch( SeekBar bar )
				{
				}

				@Override
				public void onStopTrackingTouch( SeekBar bar )
				{
				}
			} );
			layout.addView( channels[i] );
		}

		new AlertDialog.Builder( context ).setView( layout ).setPositiveButton( android.R.string.ok, ( dialog, which ) -> {
			color = Color.rgb( channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress() );
			notifyChanged();
		} ).setNegativeButton( android.R.string.cancel, null ).show();
	}
}
