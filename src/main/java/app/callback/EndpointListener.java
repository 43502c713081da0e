/*
 * Keeps a joining screen's host list in step with nearby discovery as endpoints appear and
 * disappear. Each screen keeps two parallel lists: the name at index i belongs to the endpoint id
 * at index i. A found endpoint is added to both lists and a lost one is removed from both, so the
 * row a user picks lines up with the id used to connect.
 */
package app.callback;

import endpoint.DiscoveredEndpoint;

import android.util.Log;
import android.view.View;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;

import base.BaseActivity;

/**
 * Keeps the list of discovered hosts of a {@link Ticket} ({@code kind} 0) or
 * a {@link bingo75} screen (any other value) up to date.
 */
public final class EndpointListener {
    public final BaseActivity target;
    public final int kind;

    public EndpointListener(BaseActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onEndpointFound(String endpointId, DiscoveredEndpoint info) {
        String TAG = "Tambola";
        Log.i(TAG, "onEndpointFound: endpoint found, connecting");
        switch (kind) {
            case 0:
                Ticket ticket = (Ticket) target;
                // Only the id list is checked for duplicates, so an endpoint reported twice adds
                // one row, while two hosts with the same name both appear.
                if (!ticket.hostEndpointIds.contains(endpointId)) {
                    ticket.hostNames.add(info.endpointName);
                    ticket.hostEndpointIds.add(endpointId);
                }
                ticket.loadingBar.setVisibility(View.GONE);
                ticket.hostList.setVisibility(View.VISIBLE);
                // The adapter is set again on every report, even when nothing new was added, so
                // the list shows the current names in place of the spinner.
                ticket.hostList.setAdapter(ticket.hostListAdapter);
                ticket.joinHint.setText("Available Hosts");
                break;
            default:
                bingo75 bingo = (bingo75) target;
                if (!bingo.hostEndpointIds.contains(endpointId)) {
                    bingo.hostNames.add(info.endpointName);
                    bingo.hostEndpointIds.add(endpointId);
                }
                bingo.joinProgressBar.setVisibility(View.GONE);
                bingo.hostListView.setVisibility(View.VISIBLE);
                bingo.hostListView.setAdapter(bingo.hostListAdapter);
                bingo.joinMessageText.setText("Available Hosts");
                break;
        }
    }

    public void onEndpointLost(String endpointId) {
        switch (kind) {
            case 0:
                Ticket ticket = (Ticket) target;
                // The name's position is read from the id list before the id is removed. Swapping
                // these two steps would lose the index that keeps both lists aligned.
                ticket.hostNames.remove(ticket.hostEndpointIds.indexOf(endpointId));
                ticket.hostEndpointIds.remove(endpointId);
                ticket.joinHint.setText("User Lost");
                break;
            default:
                bingo75 bingo = (bingo75) target;
                bingo.hostNames.remove(bingo.hostEndpointIds.indexOf(endpointId));
                bingo.hostEndpointIds.remove(endpointId);
                bingo.joinMessageText.setText("User Lost");
                break;
        }
    }
}
