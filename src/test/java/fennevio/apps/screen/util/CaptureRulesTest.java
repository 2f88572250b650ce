/*
 * Checks capture helpers that need no running service: naming files from a template with clash
 * suffixes, rotating bitmaps, decoding raw pixel formats and parsing ADB framebuffer headers. le
 * packs ints into little-endian bytes, so each raw buffer can be written as a list of words.
 */
package fennevio.apps.screen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import fennevio.apps.screen.R;
import fennevio.apps.screen.TestDevice;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptureRulesTest
{
	@Test
	public void templateNamesAndClashes()
	{
		// The cases run in order on one dir, so repeating a template gets the next free name: shot
		// then shot_2, and n01% then n02%.
		String dir = new File( RuntimeEnvironment.getApplication().getCacheDir(), "shots" ).getPath();
		String[][] cases = { { "shot", "png", "shot" }, { "shot", "png", "shot_2" }, { "n%count2%", "jpg", "n01%" }, { "n%count2%", "jpg", "n02%" } };

		for ( String[] c : cases )
			assertEquals( dir + "/" + c[2] + "." + c[1], ScreenshotUtils.reserveScreenshotFile( dir, c[0], c[1] ) );

		// With override on, the already taken shot.png is returned again instead of a suffixed
		// name.
		TestDevice.settings( R.string.cfg_override_screenshots, true );
		assertEquals( dir + "/shot.png", ScreenshotUtils.reserveScreenshotFile( dir, "shot", "png" ) );
	}

	@Test
	public void rotationsAndFlips()
	{
		Bitmap screen = TestDevice.screen( 3, 2 );
		// degrees, new width, the source pixel now top left
		int[][] cases = { { 90, 2, 0, 1 }, { 180, 3, 2, 1 }, { 270, 2, 2, 0 }, { 361, 3, 2, 0 }, { 362, 3, 0, 1 } };

		for ( int[] c : cases )
		{
			// Past 360 the results are flips, not turns: the width stays 3, with 361 bringing the
			// top-right pixel and 362 the bottom-left pixel to the origin.
			Bitmap turned = ScreenshotUtils.rotateBitmap( TestDevice.screen( 3, 2 ), c[0] );
			assertEquals( c[1], turned.getWidth() );
			assertEquals( screen.getPixel( c[2], c[3] ), turned.getPixel( 0, 0 ) );
		}
	}

	@Test
	public void rawFormatsSkipTheHeader()
	{
		// red 0x11, green 0x22, blue 0x33 in formats 1 to 5 after a header; 565 holds pure red
		int[] pixels = { 0xff332211, 0x332211, 0x33221100, 0xf8000000, 0xff112233 };

		for ( int format = 1; format <= 5; format++ )
			assertEquals( format == 4 ? 0xffff0000 : 0xff112233, ScreenshotResult.captureRaw( format, 1, 1, le( 1, 1, format, pixels[format - 1] ) ).getPixel( 0, 0 ) );

		// Format 6 is refused, and so is a 2 by 1 frame given only four bytes.
		assertNull( ScreenshotResult.captureRaw( 6, 1, 1, new byte[4] ) );
		assertNull( ScreenshotResult.captureRaw( 1, 2, 1, new byte[4] ) );
	}

	@Test
	public void adbFramebufferHeaders()
	{
		// version 1 with 565 pixels, version 2 (a colour space after bpp) with RGBA
		assertEquals( 0xffff0000, AdbScreenshot.parse( le( 1, 16, 2, 1, 1, 11, 5, 0, 5, 5, 6, 0, 0, 0xf800 ) ).getBitmap().getPixel( 0, 0 ) );
		assertEquals( 0xff112233, AdbScreenshot.parse( le( 2, 32, 0, 4, 1, 1, 0, 8, 16, 8, 8, 8, 24, 8, 0xff332211 ) ).getBitmap().getPixel( 0, 0 ) );
		// Version 3 is refused, and so is the last case, whose header differs from the first only
		// in its third and fourth words.
		assertNull( AdbScreenshot.parse( le( 3, 16, 2, 1, 1, 11, 5, 0, 5, 5, 6, 0, 0, 0xf800 ) ) );
		assertNull( AdbScreenshot.parse( le( 1, 16, 6, 3, 1, 11, 5, 0, 5, 5, 6, 0, 0, 0xf800 ) ) );
	}

	private static byte[] le( int... words )
	{
		// Each int becomes four bytes, lowest first; for example, le(0xf800) is 00 f8 00 00.
		ByteBuffer data = ByteBuffer.allocate( words.length * 4 ).order( ByteOrder.LITTLE_ENDIAN );

		for ( int word : words )
			data.putInt( word );

		return data.array();
	}
}
