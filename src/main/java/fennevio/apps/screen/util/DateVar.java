/*
 * Renders a Calendar as text through a SimpleDateFormat built once from the pattern, so "yyyy"
 * yields a four-digit year; describe() exposes the raw pattern.
 */
package fennevio.apps.screen.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateVar extends TemplateVar {
	private final SimpleDateFormat formatter;
	private final String pattern;

	protected DateVar(String token, String pattern, int descRes) {
		super(token, descRes);
		this.pattern = pattern;
		this.formatter = new SimpleDateFormat(pattern);
	}

	@Override
	public final String format(Calendar date, Object... args) {
		return formatter.format(date.getTime());
	}

	@Override
	protected final String describe() {
		return pattern;
	}
}
