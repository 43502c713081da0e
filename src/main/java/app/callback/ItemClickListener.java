package app.callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;

import j.M_2;

/**
 * kind 0 serves a Ticket, 1 a bingo75, 2 an M_2 and any other kind a SearchView. target must match
 * kind.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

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
                // position indexes unusedList, so the list shown must hold the same entries in the
                // same order.
                ticket.gameClient
                        .h(
                                ticket.sessionToken,
                                (String) ticket.unusedList.get(position),
                                ticket.thirdClickHandler);
                break;
            }
            case 1: {
                bingo75 bingo = (bingo75) this.target;
                bingo.gameManager
                        .h(
                                bingo.sessionToken,
                                (String) bingo.pendingNumbers.get(position),
                                bingo.joinListener);
                break;
            }
            case 2: {
                M_2 menu = (M_2) target;
                menu.F.setSelection(position);
                // The click is forwarded only when a listener is set, using the adapter id for
                // that position. The popup is dismissed either way.
                if ((menu.F.getOnItemClickListener()) != null) {
                    menu.F.performItemClick(
                            view, position, menu.C.getItemId(position));
                }
                menu.dismiss();
                break;
            }
            default: {
                SearchView searchView = (SearchView) target;
                searchView.o(position);
                break;
            }
        }
    }
}
