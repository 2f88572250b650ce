/*
 * Keeps one Matrix as the image's transform. fit() resets it so the drawable fills the view and
 * sits centred, and records fitScale. A pinch scales it about the gesture's focus, limited to
 * fitScale through 8 times fitScale, and a one-finger drag moves it by the finger's change. fit()
 * runs on each new drawable and on every layout change, so zoom and pan are lost then.
 */
package fennevio.apps.screen.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that fits its image, then zooms it by pinching (1x to 8x the fit) and pans it by
 * dragging.
 */
public class ZoomZoom extends ImageView
{
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float fitScale = 1f;
	private float lastX, lastY;

	public ZoomZoom( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		setScaleType( ScaleType.MATRIX );
		scaleDetector = new ScaleGestureDetector( context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScale( ScaleGestureDetector detector )
			{
				float scale = getScale();
				// The limit is applied to the target scale, then turned into a relative factor: at
				// scale 2 with fit 1 and a gesture factor of 5, the target 10 is capped to 8, so
				// the factor is 4.
				float factor = Math.max( fitScale, Math.min( 8 * fitScale, scale * detector.getScaleFactor() ) ) / scale;
				matrix.postScale( factor, factor, detector.getFocusX(), detector.getFocusY() );
				setImageMatrix( matrix );
				return true;
			}
		} );
	}

	/** The image's current scale. */
	public float getScale()
	{
		float[] values = new float[9];
		matrix.getValues( values );
		// Reading only the x scale is enough, because every scale applied here is the same in x
		// and y.
		return values[Matrix.MSCALE_X];
	}

	@Override
	protected void onLayout( boolean changed, int left, int top, int right, int bottom )
	{
		super.onLayout( changed, left, top, right, bottom );

		if ( changed )
			fit();
	}

	@Override
	public void setImageDrawable( Drawable drawable )
	{
		super.setImageDrawable( drawable );
		fit();
	}

	/** Centres the whole image in the view. */
	private void fit()
	{
		Drawable d = getDrawable();

		// Before layout the width is 0, so fit waits until onLayout calls it again.
		if ( d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0 )
			return;

		fitScale = Math.min( (float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight() );
		matrix.setScale( fitScale, fitScale );
		// Example: a 1000x2000 view with a 500x500 image gives fitScale 2, a 1000x1000 image and
		// an offset of (0, 500).
		matrix.postTranslate( ( getWidth() - d.getIntrinsicWidth() * fitScale ) / 2, ( getHeight() - d.getIntrinsicHeight() * fitScale ) / 2 );
		setImageMatrix( matrix );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		scaleDetector.onTouchEvent( event );

		// Dragging is skipped during a pinch and with more than one finger, so the two gestures
		// don't move the image at once.
		if ( event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && event.getPointerCount() == 1 )
		{
			matrix.postTranslate( event.getX() - lastX, event.getY() - lastY );
			setImageMatrix( matrix );
		}

		// The last point is updated on every event, including the first touch, so the first move
		// is measured from where the finger landed.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}
}
