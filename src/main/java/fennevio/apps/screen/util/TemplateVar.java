/*
 * Base for filename template variables: a token matched in templates, a description resource id,
 * and a format method rendering from a date and arguments.
 */
package fennevio.apps.screen.util;

import java.util.Calendar;

public abstract class TemplateVar {
	public final String token;
	public final int descriptionRes;

	protected TemplateVar(String token, int descRes) {
		this.token = token;
		this.descriptionRes = descRes;
	}

	public abstract String format(Calendar date, Object... args);

	/** Called on toString() to build it's suffix part. */
	protected abstract String describe();

	@Override
	public String toString() {
		// A DateVar yields, e.g., "Var(%year4;yyyy)".
		return "Var(" + token + ";" + describe() + ")";
	}
}
