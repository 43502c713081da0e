/*
 * Handles the menu button on a joining screen. It shows the popup menu and also closes the join
 * panel, setting the join button's label back to go.
 */
package app.callback;

import android.view.View;
import android.widget.PopupMenu;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;

import base.BaseActivity;

/**
 * Opens a {@link PopupMenu}, then hides the join layout of a {@link Ticket}
 * ({@code kind} 0) or a {@link bingo75} screen (any other value) and resets
 * its button text.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final BaseActivity target;
    public final PopupMenu menu;
    public final int kind;

    public MenuClickListener(BaseActivity target, PopupMenu menu, int kind) {
        this.target = target;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The menu is shown first and the panel reset happens in the same click, so a menu choice
        // always starts with the join panel closed.
        menu.show();
        switch (kind) {
            case 0:
                Ticket ticket = (Ticket) target;
                ticket.joinLayout.setVisibility(View.GONE);
                ticket.joinButton.setText("go");
                break;
            default:
                bingo75 bingo = (bingo75) target;
                bingo.joinLayout.setVisibility(View.GONE);
                bingo.joinSubmitButton.setText("go");
                break;
        }
    }
}
