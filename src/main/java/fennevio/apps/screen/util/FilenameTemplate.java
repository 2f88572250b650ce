package fennevio.apps.screen.util;

import fennevio.apps.screen.AppStrings;

import java.util.ArrayList;
import java.util.Calendar;

public final class FilenameTemplate {
	/**
	 * parse takes the first token that matches, so a token that is a prefix of another must come
	 * after the longer one.
	 */
	public static final TemplateVar[] VARIABLES = {
			new DateVar("%year2", "yy", AppStrings.var_desc_year2),
			new DateVar("%year4", "yyyy", AppStrings.var_desc_year4),
			new DateVar("%mon1", "M", AppStrings.var_desc_mon1),
			new DateVar("%mon2", "MM", AppStrings.var_desc_mon2),
			new DateVar("%mon3", "MMM", AppStrings.var_desc_mon3),
			new DateVar("%mon4", "MMMM", AppStrings.var_desc_mon4),
			new DateVar("%dom1", "d", AppStrings.var_desc_dom1),
			new DateVar("%dom2", "dd", AppStrings.var_desc_dom2),
			new DayOfWeekVar("%dow1", "%1$d", AppStrings.var_desc_dow1), // 2
			new DayOfWeekVar("%dow2", "%1$02d", AppStrings.var_desc_dow2), // 02
			new DayOfWeekVar("%dow3", "%2$s", AppStrings.var_desc_dow3), // Tue
			new DayOfWeekVar("%dow4", "%3$s", AppStrings.var_desc_dow4), // Tuesday
			new DateVar("%hour1", "H", AppStrings.var_desc_hour1),
			new DateVar("%hour2", "HH", AppStrings.var_desc_hour2),
			new DateVar("%min1", "m", AppStrings.var_desc_min1),
			new DateVar("%min2", "mm", AppStrings.var_desc_min2),
			new DateVar("%sec1", "s", AppStrings.var_desc_sec1),
			new DateVar("%sec2", "ss", AppStrings.var_desc_sec2),
			new FormatVar("%count1", "%d", AppStrings.var_desc_count1),
			new FormatVar("%count2", "%02d", AppStrings.var_desc_count2),
			new FormatVar("%count3", "%03d", AppStrings.var_desc_count3),
	};

	private final Object[] parts;
	private final String template;

	public FilenameTemplate(String template) {
		this.template = (template != null) ? template : "";
		this.parts = parse(this.template);
	}

	/**
	 * Each variable receives args; only FormatVar uses them (the counter), and date variables
	 * ignore them.
	 */
	public final StringBuilder format(StringBuilder out, Calendar date, Object... args) {
		for (Object p : parts) {
			if (p instanceof TemplateVar) {
				out.append(((TemplateVar) p).format(date, args));
			} else {
				out.append(p);
			}
		}
		return out;
	}

	/**
	 * Splits the template into literal strings and TemplateVar entries, keeping their order.
	 * Example: "shot_%dow3%%x" gives ["shot_", %dow3 var, "%", "%", "x"].
	 */
	private static Object[] parse(String template_str) {
		ArrayList<Object> out = new ArrayList<Object>();

		// Look for template vars in given string @{template_str} and generate
		// parts list as interleaved sequence of normal strings and TemplateVar
		// references. If can't find any var occurrence, the @{out} will get
		// full copy as one string. Don't forget to handle single (or many)
		// percent sign occurrence.
		int i = 0;
		for (int L = template_str.length(), P; i < L;) {
			if ((P = template_str.indexOf('%', i)) < 0) {
				out.add(template_str.substring(i));
				i = L;
			} else {
				if (P > i) {
					// copy string chunk before percent sign
					out.add(template_str.substring(i, P));
					i = P;
				}
				// probably found variable. iterate over known variables and try
				// to match every with name to put into output.
				boolean m = false;
				for (TemplateVar v : VARIABLES) {
					if (template_str.startsWith(v.token, i)) {
						out.add(v);
						m = true;
						i += v.token.length();
						break;
					}
				}
				// An unknown or lone percent sign is emitted by itself, and scanning resumes right
				// after it.
				if (!m) {
					// Nothing matches the parameter token, put the percent sign
					// as-is into output.
					out.add(template_str.substring(i, i + 1));
					i++;
				}
			}
		}

		// An empty template yields one empty part, so format appends nothing.
		if (out.size() == 0) {
			out.add("");
		}
		return out.toArray();
	}
}
