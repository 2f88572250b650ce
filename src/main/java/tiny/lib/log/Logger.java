package tiny.lib.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Logs to logcat and keeps the latest lines in memory for LogReporter. A message is kept only
 * when its level is at or below the current one: 50 keeps everything, 30 only warnings and errors.
 */
public final class Logger
{
	public static final int DEBUG = 50;
	public static final int INFO = 40;
	public static final int WARN = 30;
	public static final int ERROR = 20;

	private static final int MAX_LINES = 500;
	private static final ArrayDeque<String> lines = new ArrayDeque<String>();
	private static final SimpleDateFormat time = new SimpleDateFormat( "HH:mm:ss.SSS", Locale.US );

	public static boolean enabled = true;
	private static int level = WARN;

	public static void setLevel( int newLevel )
	{
		level = newLevel;
	}

	public static void debug( String format, Object... args )
	{
		log( DEBUG, Log.DEBUG, format, args );
	}

	public static void info( String format, Object... args )
	{
		log( INFO, Log.INFO, format, args );
	}

	public static void warn( String format, Object... args )
	{
		log( WARN, Log.WARN, format, args );
	}

	public static void error( String format, Object... args )
	{
		log( ERROR, Log.ERROR, format, args );
	}

	/** The kept lines, oldest first, one per line. */
	public static synchronized String dump()
	{
		StringBuilder sb = new StringBuilder();

		for ( String line : lines )
			sb.append( line ).append( '\n' );

		return sb.toString();
	}

	private static synchronized void log( int msgLevel, int priority, String format, Object... args )
	{
		if ( !enabled || msgLevel > level )
			return;

		String msg;

		try
		{
			msg = args.length == 0 ? format : String.format( format, args );
		}
		catch ( IllegalFormatException e )
		{
			msg = format;
		}

		Log.println( priority, "Snapper", msg );

		if ( lines.size() >= MAX_LINES )
			lines.removeFirst();

		lines.addLast( time.format( new Date() ) + " " + "??VDIWE".charAt( priority ) + " " + msg );
	}
}
