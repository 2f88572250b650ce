/*
 * Null counts as empty, and two nulls count as equal.
 */
package tiny.lib.misc.utils;

/**
 * Null-safe string helpers.
 */
public final class StrUtils
{
	public static boolean isEmpty( CharSequence s )
	{
		return s == null || s.length() == 0;
	}

	public static boolean equals( String a, String b )
	{
		return a == null ? b == null : a.equals( b );
	}
}
