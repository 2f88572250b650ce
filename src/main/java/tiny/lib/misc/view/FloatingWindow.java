/*
 * Wraps the caller's view in a FrameLayout and shows it as an overlay window. update() copies the
 * public fields into one WindowManager.LayoutParams. show() adds the frame on first use and makes
 * it visible; hide() only hides it, and dismiss() removes it. Changed fields reach the window only
 * through update(): before show() they wait in params for addView, and afterwards they are pushed
 * to the live window.
 */
package tiny.lib.misc.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A window over every app, added to the WindowManager as an overlay. Set the public fields, then
 * call update() to apply them.
 */
public class FloatingWindow
{
	public final LayoutInflater inflater;
	public final FrameLayout content;
	public View view;

	public int gravity;
	public int flags;
	public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	public float horizontalMargin;
	public float verticalMargin;
	public int offsetX;
	public int offsetY;

	private final WindowManager windowManager;
	private final WindowManager.LayoutParams params;
	private boolean added;

	@SuppressWarnings("deprecation")
	public FloatingWindow( Context context )
	{
		inflater = LayoutInflater.from( context );
		content = new FrameLayout( context );
		windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		// API 26 and later need TYPE_APPLICATION_OVERLAY for app overlays; older releases use
		// TYPE_SYSTEM_ALERT.
		int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		params = new WindowManager.LayoutParams( type, 0, PixelFormat.TRANSLUCENT );
		// Fills params from the field defaults (WRAP_CONTENT size, no gravity, no offsets) before
		// any show().
		update();
	}

	public void update()
	{
		params.gravity = gravity;
		// The overlay never takes the focus or the touches outside it from the app below.
		params.flags = flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.width = width;
		params.height = height;
		params.horizontalMargin = horizontalMargin;
		params.verticalMargin = verticalMargin;
		params.x = offsetX;
		params.y = offsetY;

		// Before the first show() the WindowManager holds no such view to relayout, so the params
		// are only stored.
		if ( added )
			windowManager.updateViewLayout( content, params );
	}

	public void setContentView( View view )
	{
		this.view = view;
		// The frame keeps only the newest view.
		content.removeAllViews();
		content.addView( view );
	}

	public void show()
	{
		if ( !added )
		{
			windowManager.addView( content, params );
			added = true;
		}

		content.setVisibility( View.VISIBLE );
	}

	public void hide()
	{
		// The window stays added while GONE, so show() brings it back without another addView.
		content.setVisibility( View.GONE );
	}

	public void dismiss()
	{
		if ( added )
		{
			windowManager.removeView( content );
			added = false;
		}
	}

	/** Clicks on the content and on every view inside it go to listener; null stops them. */
	public void setOnClickListener( View.OnClickListener listener )
	{
		setListener( content, listener );
	}

	private static void setListener( View v, View.OnClickListener listener )
	{
		v.setOnClickListener( listener );

		// setOnClickListener(null) leaves a view clickable, so clicks would still be consumed;
		// this clears that flag.
		if ( listener == null )
			v.setClickable( false );

		// Only the children present now are reached; views added later get no listener.
		if ( v instanceof ViewGroup )
			for ( int i = 0; i < ( (ViewGroup) v ).getChildCount(); i++ )
				setListener( ( (ViewGroup) v ).getChildAt( i ), listener );
	}

	public WindowManager.LayoutParams getLayoutParams()
	{
		return params;
	}

	@SuppressWarnings("deprecation")
	public Display getDisplay()
	{
		return windowManager.getDefaultDisplay();
	}
}
