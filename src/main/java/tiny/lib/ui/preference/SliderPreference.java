/*
 * A DialogPreference whose dialog shows a label over a SeekBar offset by minValue. Every stored
 * value goes through setValue, which clamps it to [minValue, maxValue], persists it and shows it
 * as the summary. A pick from the dialog is stored only when the dialog closes positively and the
 * change listener accepts it.
 */
package tiny.lib.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * An integer setting picked with a slider between minValue and maxValue. A value outside the
 * bounds is stored as the nearest bound.
 */
@SuppressWarnings("deprecation")
public class SliderPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
	public int minValue = 0;
	public int maxValue = 100;

	private int value;
	private SeekBar seekBar;
	private TextView label;

	public SliderPreference( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	protected Object onGetDefaultValue( TypedArray a, int index )
	{
		return a.getInt( index, 0 );
	}

	@Override
	protected void onSetInitialValue( boolean restorePersistedValue, Object defaultValue )
	{
		// On the first call value still holds its field default 0, so 0 is the fallback when
		// nothing was persisted.
		setValue( restorePersistedValue ? getPersistedInt( value ) : (Integer) defaultValue );
	}

	public int getValue()
	{
		return value;
	}

	public void setValue( int newValue )
	{
		// Example with bounds 0..100: 150 becomes 100 and -5 becomes 0.
		value = Math.max( minValue, Math.min( maxValue, newValue ) );
		persistInt( value );
		setSummary( Integer.toString( value ) );
	}

	@Override
	protected View onCreateDialogView()
	{
		LinearLayout layout = new LinearLayout( getContext() );
		layout.setOrientation( LinearLayout.VERTICAL );
		layout.setPadding( 32, 32, 32, 32 );

		label = new TextView( getContext() );
		label.setTextSize( 24 );
		layout.addView( label );

		seekBar = new SeekBar( getContext() );
		// The bar runs from 0 to maxValue-minValue. With bounds 10..50 its max is 40, and progress
		// 15 stands for 25.
		seekBar.setMax( maxValue - minValue );
		seekBar.setOnSeekBarChangeListener( this );
		seekBar.setProgress( Math.max( minValue, Math.min( maxValue, value ) ) - minValue );
		label.setText( Integer.toString( minValue + seekBar.getProgress() ) );
		layout.addView( seekBar );
		return layout;
	}

	@Override
	protected void onDialogClosed( boolean positiveResult )
	{
		// Reads the bar, so onCreateDialogView must have built it for this dialog.
		int picked = minValue + seekBar.getProgress();

		if ( positiveResult && callChangeListener( picked ) )
			setValue( picked );
	}

	@Override
	public void onProgressChanged( SeekBar bar, int progress, boolean fromUser )
	{
		label.setText( Integer.toString( minValue + progress ) );
	}

	@Override
	public void onStartTrackingTouch( SeekBar bar )
	{
	}

	@Override
	public void onStopTrackingTouch( SeekBar bar )
	{
	}
}
