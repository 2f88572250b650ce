package fennevio.apps.screen.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import tiny.lib.log.Logger;
import tiny.lib.misc.shell.RootShell;
import tiny.lib.misc.shell.ShellResult;

/**
 * Captures the screen from adbd's "framebuffer:" service over TCP on this device's loopback
 * address. adbPort is the port adbd listened on before; failure tells what went wrong.
 */
public final class AdbCapture
{
	static final String PORT_PROP = "service.adb.tcp.port";

	static final int A_CNXN = 0x4e584e43;
	static final int A_AUTH = 0x48545541;
	static final int A_OPEN = 0x4e45504f;
	static final int A_OKAY = 0x59414b4f;
	static final int A_CLSE = 0x45534c43;
	static final int A_WRTE = 0x45545257;

	public int adbPort;
	public ScreenshotFailure failure = ScreenshotFailure.None;

	/** The TCP port adbd is set to listen on; 0 when none is set, null when it can't be read. */
	public static Integer findAdbPort( RootShell shell )
	{
		ShellResult result = shell.exec( "getprop " + PORT_PROP );

		if ( !result.isSuccess() )
			return null;

		String value = result.lines.isEmpty() ? "" : result.lines.get( 0 ).trim();

		try
		{
			return value.isEmpty() ? 0 : Integer.parseInt( value );
		}
		catch ( NumberFormatException e )
		{
			return null;
		}
	}

	/** Sets adbd's TCP port and restarts adbd so that it takes it. */
	public static boolean setAdbPort( RootShell shell, int port )
	{
		return shell.exec( "setprop " + PORT_PROP + " " + port + " && stop adbd && start adbd" ).isSuccess();
	}

	/** Waits up to 10 s for the restarted adbd, then reads one framebuffer. */
	public AdbScreenshot capture( int port )
	{
		Socket socket = null;

		for ( int tries = 0; socket == null && tries < 50; tries++ )
			try
			{
				socket = new Socket( InetAddress.getLoopbackAddress(), port );
			}
			catch ( IOException e )
			{
				try
				{
					Thread.sleep( 200 );
				}
				catch ( InterruptedException ie )
				{
					break;
				}
			}

		if ( socket == null )
		{
			failure = ScreenshotFailure.AdbConnect;
			return null;
		}

		try
		{
			socket.setSoTimeout( 10000 );
			DataInputStream in = new DataInputStream( socket.getInputStream() );
			OutputStream out = socket.getOutputStream();

			send( out, A_CNXN, 0x01000000, 256 * 1024, "host::\0" );
			int[] msg = new int[3];
			byte[] payload = read( in, msg );

			if ( msg[0] == A_AUTH )
			{
				failure = ScreenshotFailure.AdbAuth;
				return null;
			}

			if ( msg[0] != A_CNXN )
				throw new IOException( "no CNXN: " + Integer.toHexString( msg[0] ) );

			send( out, A_OPEN, 1, 0, "framebuffer:\0" );
			ByteArrayOutputStream frame = new ByteArrayOutputStream();

			while ( true )
			{
				payload = read( in, msg );

				if ( msg[0] == A_CLSE )
					break;

				if ( msg[0] == A_WRTE )
				{
					frame.write( payload );
					send( out, A_OKAY, 1, msg[1], "" );
				}
				else
					if ( msg[0] != A_OKAY )
						throw new IOException( "unexpected " + Integer.toHexString( msg[0] ) );
			}

			AdbScreenshot shot = AdbScreenshot.parse( frame.toByteArray() );

			if ( shot == null )
				failure = ScreenshotFailure.AdbFramebuffer;

			return shot;
		}
		catch ( IOException e )
		{
			Logger.warn( "adb: %s", e );
			failure = ScreenshotFailure.AdbProtocol;
			return null;
		}
		finally
		{
			try
			{
				socket.close();
			}
			catch ( IOException e )
			{
			}
		}
	}

	/** An adb message: six little-endian words (command, arg0, arg1, length, checksum, magic). */
	static void send( OutputStream out, int command, int arg0, int arg1, String data ) throws IOException
	{
		byte[] bytes = data.getBytes( StandardCharsets.UTF_8 );
		int sum = 0;

		for ( byte b : bytes )
			sum += b & 0xff;

		ByteBuffer header = ByteBuffer.allocate( 24 ).order( ByteOrder.LITTLE_ENDIAN );
		header.putInt( command ).putInt( arg0 ).putInt( arg1 ).putInt( bytes.length ).putInt( sum ).putInt( ~command );
		out.write( header.array() );
		out.write( bytes );
		out.flush();
	}

	/** Reads one message: msg gets command, arg0 and arg1; returns the payload. */
	static byte[] read( DataInputStream in, int[] msg ) throws IOException
	{
		byte[] raw = new byte[24];
		in.readFully( raw );
		ByteBuffer header = ByteBuffer.wrap( raw ).order( ByteOrder.LITTLE_ENDIAN );
		msg[0] = header.getInt();
		msg[1] = header.getInt();
		msg[2] = header.getInt();
		byte[] payload = new byte[header.getInt()];
		in.readFully( payload );
		return payload;
	}
}
