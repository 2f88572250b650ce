/*
 * Turns a color menu choice into the board's pen color. Each of the five fixed items writes a
 * platform color constant straight into the board's field. The picker item opens a color dialog
 * whose change callback, a ColorPickedListener holding this listener, later writes the chosen
 * color into that same field.
 */
package fennevio.apps.screen.ui;

import android.graphics.Color;
import android.view.MenuItem;

import fennevio.apps.screen.Ids;

import tiny.lib.misc.view.OnActionClickListener;
import tiny.lib.ui.preference.meta.ColorPreference;

/**
 * Sets the drawing board's pen color from the color menu.
 */
final class ColorMenuListener implements OnActionClickListener {
    final DrawingBoard board;

    ColorMenuListener(DrawingBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(final MenuItem item) {
        if (item.getItemId() == Ids.black) {
            this.board.penColor = Color.BLACK;
        }

        if (item.getItemId() == Ids.white) {
            this.board.penColor = Color.WHITE;
        }

        if (item.getItemId() == Ids.red) {
            this.board.penColor = Color.RED;
        }

        if (item.getItemId() == Ids.blue) {
            this.board.penColor = Color.BLUE;
        }

        if (item.getItemId() == Ids.green) {
            this.board.penColor = Color.GREEN;
        }

        // The pen color is left as it is here and changes only when the dialog reports a new
        // color.
        if (item.getItemId() == Ids.picker) {
            final ColorPreference picker = new ColorPreference(board);
            picker.setOnPreferenceChangedListener(new ColorPickedListener(this));
            picker.show();
        }
    }
}
