package fennevio.apps.screen.util;

import android.graphics.Bitmap;

import fennevio.apps.screen.svc.SnapperService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import tiny.lib.log.Logger;
import tiny.lib.misc.shell.RootShell;
import tiny.lib.misc.shell.ShellResult;

/**
 * Captures the screen through the root shell and saves the result. promptRom and lastError
 * describe the latest shot.
 */
public final class ScreenshotResult
{
	public static boolean promptRom;
	public static String lastError;

	/**
	 * Runs the device's screencap: its raw output is width, height and pixel format (32-bit
	 * little-endian each, newer versions add a colour space), then the pixels.
	 */
	public static Bitmap captureDisplay( StateListener listener )
	{
		RootShell shell = SnapperService.getRootShell();

		if ( shell == null )
			return null;

		ShellResult result = shell.exec( "screencap" );

		if ( !result.isSuccess() || result.data == null || result.data.length < 12 )
			return null;

		ByteBuffer header = ByteBuffer.wrap( result.data ).order( ByteOrder.LITTLE_ENDIAN );
		int width = header.getInt();
		int height = header.getInt();
		int format = header.getInt();
		Logger.debug( "screencap %dx%d format %d", width, height, format );
		listener.onStateChanged( ActionType.SIZE_KNOWN, null );
		return captureRaw( format, width, height, result.data );
	}

	/**
	 * Builds a bitmap from raw pixels in an Android pixel format: 1 RGBA_8888, 2 RGBX_8888,
	 * 3 RGB_888, 4 RGB_565, 5 BGRA_8888. The pixels are the last width * height * (bytes per
	 * pixel) bytes of data, so a header before them is skipped. null for another format or too
	 * little data.
	 */
	public static Bitmap captureRaw( int format, int width, int height, byte[] data )
	{
		int bpp = format == 3 ? 3 : format == 4 ? 2 : format >= 1 && format <= 5 ? 4 : 0;
		int count = width * height;

		if ( bpp == 0 || width <= 0 || height <= 0 || data == null || data.length < count * bpp )
		{
			Logger.warn( "raw format %d, %dx%d: can't read %s bytes", format, width, height, data == null ? null : data.length );
			return null;
		}

		int[] pixels = new int[count];

		for ( int i = 0, p = data.length - count * bpp; i < count; i++, p += bpp )
		{
			int b0 = data[p] & 0xff, b1 = data[p + 1] & 0xff;

			if ( format == 4 )
			{
				int v = b0 | b1 << 8;
				pixels[i] = 0xff000000 | ( ( v >> 11 & 0x1f ) * 255 / 31 ) << 16 | ( ( v >> 5 & 0x3f ) * 255 / 63 ) << 8 | ( v & 0x1f ) * 255 / 31;
				continue;
			}

			int b2 = data[p + 2] & 0xff;
			int a = format == 1 || format == 5 ? data[p + 3] & 0xff : 0xff;
			pixels[i] = format == 5 ? a << 24 | b2 << 16 | b1 << 8 | b0 : a << 24 | b0 << 16 | b1 << 8 | b2;
		}

		return Bitmap.createBitmap( pixels, width, height, Bitmap.Config.ARGB_8888 );
	}

	/**
	 * Writes the bitmap as JPEG when the path ends in .jpg or .jpeg, else as PNG. Returns the path,
	 * or null when it could not be written.
	 */
	public static String saveBitmap( Bitmap bitmap, String path )
	{
		String lower = path.toLowerCase();
		boolean jpeg = lower.endsWith( ".jpg" ) || lower.endsWith( ".jpeg" );

		try ( OutputStream out = new FileOutputStream( path ) )
		{
			if ( bitmap.compress( jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out ) )
				return path;
		}
		catch ( IOException e )
		{
			Logger.error( "can't save %s: %s", path, e );
		}

		return null;
	}
}
