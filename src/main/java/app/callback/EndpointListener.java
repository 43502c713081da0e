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
                Ticket ct = (Ticket) target;
                if (!ct.unusedList.contains(endpointId)) {
                    ct.listItems.add(info.endpointName);
                    ct.unusedList.add(endpointId);
                }
                ct.loadingBar.setVisibility(View.GONE);
                ct.playerList.setVisibility(View.VISIBLE);
                ct.playerList.setAdapter(ct.listAdapter);
                ct.joinHint.setText("Available Hosts");
                break;
            default:
                bingo75 bingo = (bingo75) target;
                if (!bingo.pendingNumbers.contains(endpointId)) {
                    bingo.listItems.add(info.endpointName);
                    bingo.pendingNumbers.add(endpointId);
                }
                bingo.joinProgressBar.setVisibility(View.GONE);
                bingo.playerListView.setVisibility(View.VISIBLE);
                bingo.playerListView.setAdapter(bingo.numberListAdapter);
                bingo.joinMessageText.setText("Available Hosts");
                break;
        }
    }

    public void onEndpointLost(String endpointId) {
        switch (kind) {
            case 0:
                Ticket ct = (Ticket) target;
                ct.listItems.remove(ct.unusedList.indexOf(endpointId));
                ct.unusedList.remove(endpointId);
                ct.joinHint.setText("User Lost");
                break;
            default:
                bingo75 bingo = (bingo75) target;
                bingo.listItems.remove(bingo.pendingNumbers.indexOf(endpointId));
                bingo.pendingNumbers.remove(endpointId);
                bingo.joinMessageText.setText("User Lost");
                break;
        }
    }
}
