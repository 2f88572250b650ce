package tiny.lib.misc.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import tiny.lib.log.Logger;

/**
 * A root shell: `su` found on PATH, kept open, running one command at a time. Each command is
 * followed by a marker line carrying its exit status, which tells where its output ends.
 */
public final class RootShell
{
	/** su ran but refused to give a shell. */
	public boolean accessDenied;

	private final Process process;
	private final OutputStream stdin;
	private final InputStream stdout;
	private boolean ready;

	private RootShell( Process process )
	{
		this.process = process;
		this.stdin = process.getOutputStream();
		this.stdout = process.getInputStream();
		this.ready = true;
		drain( process.getErrorStream() );
	}

	/**
	 * null when there is no su at all. Otherwise the shell is ready, or accessDenied when su
	 * refused.
	 */
	public static RootShell open()
	{
		Process process;

		try
		{
			process = new ProcessBuilder( "su" ).start();
		}
		catch ( IOException e )
		{
			Logger.warn( "no su: %s", e );
			return null;
		}

		RootShell shell = new RootShell( process );

		if ( !shell.exec( "id" ).isSuccess() )
		{
			shell.accessDenied = true;
			shell.close();
		}

		return shell;
	}

	public synchronized boolean isReady()
	{
		if ( ready )
			try
			{
				Logger.debug( "shell exited with %d", process.exitValue() );
				ready = false;
			}
			catch ( IllegalThreadStateException running )
			{
			}

		return ready;
	}

	public synchronized void close()
	{
		ready = false;

		try
		{
			stdin.close();
		}
		catch ( IOException e )
		{
		}

		process.destroy();
	}

	public synchronized ShellResult exec( String command )
	{
		ShellResult result = new ShellResult();

		if ( !ready )
			return result;

		String marker = "--" + UUID.randomUUID() + "-- ";

		try
		{
			stdin.write( ( command + "\nprintf '\\n%s%d\\n' '" + marker + "' $?\n" ).getBytes( StandardCharsets.UTF_8 ) );
			stdin.flush();

			byte[] all = new byte[65536];
			int size = 0;
			int end = -1;

			while ( end < 0 )
			{
				if ( size == all.length )
					all = Arrays.copyOf( all, size * 2 );

				int n = stdout.read( all, size, all.length - size );

				if ( n < 0 )
					throw new IOException( "shell closed" );

				size += n;
				end = markerEnd( all, size, marker );
			}

			String tail = new String( all, end, size - end, StandardCharsets.UTF_8 ).trim();
			result.exitCode = Integer.parseInt( tail.substring( tail.lastIndexOf( ' ' ) + 1 ) );

			if ( end > 0 )
			{
				result.data = Arrays.copyOf( all, end );

				for ( String line : new String( result.data, StandardCharsets.UTF_8 ).split( "\n" ) )
					result.lines.add( line );
			}
		}
		catch ( IOException e )
		{
			Logger.warn( "shell: %s", e );
			ready = false;
		}

		return result;
	}

	/**
	 * Where the output ends (the newline before the marker) once the whole marker line has
	 * arrived, else -1. Only the tail is looked at.
	 */
	private static int markerEnd( byte[] all, int size, String marker )
	{
		int from = Math.max( 0, size - marker.length() - 16 );
		String tail = new String( all, from, size - from, StandardCharsets.ISO_8859_1 );

		if ( !tail.endsWith( "\n" ) || tail.lastIndexOf( "\n" + marker ) < 0 )
			return -1;

		return from + tail.lastIndexOf( "\n" + marker );
	}

	private static void drain( final InputStream stderr )
	{
		Thread t = new Thread( () -> {
			try
			{
				BufferedReader reader = new BufferedReader( new InputStreamReader( stderr ) );

				for ( String line; ( line = reader.readLine() ) != null; )
					Logger.debug( "su: %s", line );
			}
			catch ( IOException e )
			{
			}
		}, "su-stderr" );
		t.setDaemon( true );
		t.start();
	}
}
