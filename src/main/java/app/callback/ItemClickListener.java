/*
 * Routes list item clicks to one of four targets chosen by kind. For a Ticket or bingo75, the
 * picked position selects a discovered host endpoint, and a connection request is sent under the
 * stored player name with connectionListener receiving the lifecycle events. For a
 * ListPopupWindow, the item is selected, forwarded and the popup closed. For a SearchView, the
 * suggestion at that position is handled.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;

/**
 * kind 0 serves a Ticket, 1 a bingo75, 2 a ListPopupWindow and any other kind a SearchView. target must match
 * kind.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * target is cast by kind on every click, so a wrong pairing fails with ClassCastException only
     * when an item is tapped.
     */
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent,
                                  View view,
                                  int position,
                                  long id) {
        switch (this.kind) {
            case 0: {
                Ticket ticket = (Ticket) this.target;
                // position indexes hostEndpointIds, so the list shown must hold the same entries in
                // the same order.
                ticket.connectionsClient
                        .requestConnection(
                                ticket.playerName,
                                (String) ticket.hostEndpointIds.get(position),
                                ticket.connectionListener);
                break;
            }
            case 1: {
                // Same rule as the Ticket case: position must index bingo's hostEndpointIds, which
                // onDisconnected keeps aligned with hostNames.
                bingo75 bingo = (bingo75) this.target;
                bingo.connectionsClient
                        .requestConnection(
                                bingo.playerName,
                                bingo.hostEndpointIds.get(position),
                                bingo.connectionListener);
                break;
            }
            case 2: {
                ListPopupWindow popup = (ListPopupWindow) target;
                popup.list.setSelection(position);
                // The click is forwarded only when the inner list has its own listener, passing
                // the adapter's id for that position.
                if ((popup.list.getOnItemClickListener()) != null) {
                    popup.list.performItemClick(
                            view, position, popup.adapter.getItemId(position));
                }
                // The popup is dismissed after the selection, whether or not a click was
                // forwarded.
                popup.dismiss();
                break;
            }
            default: {
                SearchView searchView = (SearchView) target;
                searchView.onSuggestionClicked(position);
                break;
            }
        }
    }
}
