/*
 * MetaPreference.notifyChanged calls it with the preference whose value was just picked.
 */
package tiny.lib.ui.preference.meta;

public interface OnPreferenceChangedListener
{
	void onPreferenceChanged( MetaPreference preference );
}
