/*
 * Formats the caller's extra arguments with a fixed String.format pattern and ignores the date;
 * pattern "%03d" with argument 7 yields "007".
 */
package fennevio.apps.screen.util;

import java.util.Calendar;

public final class FormatVar extends TemplateVar {
	private final String format;

	protected FormatVar(final String token, final String format, final int descriptionRes) {
		super(token, descriptionRes);
		this.format = format;
	}

	@Override
	public final String format(Calendar date, Object... args) {
		return String.format(format, args);
	}

	@Override
	protected final String describe() {
		return format;
	}
}
