package tiny.lib.misc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils
{
	/** The image in the file as ARGB_8888, or null when it can't be decoded. */
	public static Bitmap decodeFile( String path )
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeFile( path, options );
	}
}
