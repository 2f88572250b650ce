/*
 * Formats the calendar's day of week with a String.format pattern that receives three arguments:
 * the Calendar number (Sunday is 1), the medium name and the long name.
 */
package fennevio.apps.screen.util;

import android.text.format.DateUtils;

import java.util.Calendar;

public final class DayOfWeekVar extends TemplateVar {
	public final String pattern;

	protected DayOfWeekVar(String token, String pattern, int descRes) {
		super(token, descRes);
		this.pattern = pattern;
	}

	@Override
	public final String format(Calendar date, Object... args) {
		int dow = date.get(Calendar.DAY_OF_WEEK);
		// For Tuesday (Calendar value 3), "%1$02d" yields "03" and "%3$s" the long name.
		return String.format(pattern, dow,
				DateUtils.getDayOfWeekString(dow, DateUtils.LENGTH_MEDIUM),
				DateUtils.getDayOfWeekString(dow, DateUtils.LENGTH_LONG));
	}

	@Override
	protected final String describe() {
		return "DOW:" + pattern;
	}
}
