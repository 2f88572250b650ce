/*
 * Only inflates gallery_activity; the listing itself is done by what that layout declares.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.os.Bundle;

import fennevio.apps.screen.Layouts;

/**
 * Hosts the GalleryFragment.
 */
public class GalleryActivity extends Activity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( Layouts.gallery_activity );
	}
}
