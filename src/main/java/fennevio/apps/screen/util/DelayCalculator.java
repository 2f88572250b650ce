package fennevio.apps.screen.util;

/**
 * Turns a delay setting into the seconds to wait before a shot.
 */
public class DelayCalculator
{
	public int delayFor( int seconds )
	{
		return seconds;
	}
}
