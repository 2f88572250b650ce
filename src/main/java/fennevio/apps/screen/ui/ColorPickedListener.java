package fennevio.apps.screen.ui;

import tiny.lib.ui.preference.meta.ColorPreference;
import tiny.lib.ui.preference.meta.MetaPreference;
import tiny.lib.ui.preference.meta.OnPreferenceChangedListener;

/**
 * Applies the color chosen in the color picker to the drawing board.
 */
final class ColorPickedListener implements OnPreferenceChangedListener {
    
    final ColorMenuListener owner;
    
    /**
     * Instantiates a new color picked listener.
     */
    ColorPickedListener(final ColorMenuListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onPreferenceChanged(final MetaPreference preference) {
        // The cast relies on the preference being a ColorPreference, as ColorMenuListener creates
        // it; any other type throws ClassCastException.
        this.owner.board.penColor = ((ColorPreference)preference).getColor();        
    }
}
