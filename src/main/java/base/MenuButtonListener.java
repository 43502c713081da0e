/*
 * Click handler that opens the PopupMenu given at construction, calling show on that same menu
 * whichever view was clicked.
 */
package base;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Shows the screen's popup menu when its menu button is clicked.
 */
public final class MenuButtonListener implements View.OnClickListener {
    public final PopupMenu popupMenu;
    public final int kind;

    public MenuButtonListener(PopupMenu popupMenu, int kind) {
        this.popupMenu = popupMenu;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.show();
    }
}
