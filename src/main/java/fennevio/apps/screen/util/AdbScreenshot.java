package fennevio.apps.screen.util;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A framebuffer as adbd's "framebuffer:" service sends it: a header (version 1, or 2 with a
 * colour space after bpp: bpp, size, width, height, then offset and length in bits of red, blue,
 * green and alpha), then the pixels, each a little-endian word of bpp bits.
 */
public final class AdbScreenshot
{
	int bpp;
	int width;
	int height;
	/** offset and length of red, blue, green and alpha. */
	final int[] channels = new int[8];
	byte[] pixels;

	/** null when the header is not one of these versions or the pixels are short. */
	static AdbScreenshot parse( byte[] data )
	{
		ByteBuffer in = ByteBuffer.wrap( data ).order( ByteOrder.LITTLE_ENDIAN );

		if ( data.length < 4 )
			return null;

		int version = in.getInt();

		if ( version != 1 && version != 2 || data.length < ( version + 12 ) * 4 )
			return null;

		AdbScreenshot shot = new AdbScreenshot();
		shot.bpp = in.getInt();

		if ( version == 2 )
			in.getInt();

		int size = in.getInt();
		shot.width = in.getInt();
		shot.height = in.getInt();

		for ( int i = 0; i < 8; i++ )
			shot.channels[i] = in.getInt();

		if ( shot.bpp % 8 != 0 || shot.bpp == 0 || size < shot.width * shot.height * ( shot.bpp / 8 ) || in.remaining() < size )
			return null;

		shot.pixels = new byte[size];
		in.get( shot.pixels );
		return shot;
	}

	public Bitmap getBitmap()
	{
		int step = bpp / 8;
		int[] argb = new int[width * height];

		for ( int i = 0; i < argb.length; i++ )
		{
			long v = 0;

			for ( int b = step - 1; b >= 0; b-- )
				v = v << 8 | pixels[i * step + b] & 0xff;

			int alpha = channels[7] == 0 ? 0xff : channel( v, channels[6], channels[7] );
			argb[i] = alpha << 24 | channel( v, channels[0], channels[1] ) << 16 | channel( v, channels[4], channels[5] ) << 8 | channel( v, channels[2], channels[3] );
		}

		return Bitmap.createBitmap( argb, width, height, Bitmap.Config.ARGB_8888 );
	}

	/** A channel of length bits at offset, scaled to 0..255. */
	private static int channel( long v, int offset, int length )
	{
		int max = ( 1 << length ) - 1;
		return length == 0 ? 0 : (int) ( ( v >> offset & max ) * 255 / max );
	}
}
