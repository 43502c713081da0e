/*
 * Reacts to nearby connection lifecycle events for three kinds of screen: a Ticket or bingo75 card
 * that joins a host, and a host90 that hosts players. When a connection is initiated, it updates
 * the screen's status and shows an accept/cancel dialog whose buttons go to DialogClickListener,
 * BingoDialogListener or HostDialogListener. The nearby client then reports the outcome to
 * onConnectionResult. On success, a card records hostEndpointId, stops discovery and sends "tn"
 * followed by a ticket number, while a host adds the endpoint to playerKeys. onDisconnected trims
 * the lists that are kept index-aligned with endpoint ids.
 */
package app.callback;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.solrotec.tambolahost.R;
import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;
import com.solrotec.tambolahost.host90;

import java.nio.charset.StandardCharsets;

import nearby.ConnectionInfo;
import nearby.ConnectionLifecycleCallback;
import nearby.Payload;
import resources.DrawableLoader;

// kind 0 serves a Ticket, kind 1 a bingo75 and any other kind a host90
public final class ConnectionLifecycleListener extends ConnectionLifecycleCallback {

    /**
     * owner is cast to Ticket, bingo75 or host90 according to kind, so a mismatch throws
     * ClassCastException at the first callback.
     */
    public final base.BaseActivity owner;
    public final int kind;

    public ConnectionLifecycleListener(base.BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
        AlertDialog.Builder alertDialog;
        switch (this.kind) {
            case 0: {
                Ticket ticket = (Ticket) owner;
                // The endpoint name is kept in hostName because onConnectionResult later uses it
                // for the join menu title.
                String hostName = ticket.hostName = connectionInfo.endpointName;
                ticket.joinImage.setVisibility(View.VISIBLE);
                ticket.joinImage.setImageDrawable(DrawableLoader.getDrawable(ticket.getResources(), R.drawable.status_connecting, null));
                ticket.joinHint.setText("Connecting...");
                // The authentication token is shown so both users can compare it. The positive
                // button (type 0) accepts and the negative button (type 1) rejects the request for
                // this endpointId.
                alertDialog = new AlertDialog.Builder(ticket)
                        .setTitle("Accept connection to " + hostName)
                        .setMessage("Confirm the code matches on both devices: " + connectionInfo.authenticationToken)
                        .setPositiveButton(
                                "Accept",
                                new DialogClickListener(this, endpointId, 0))
                        .setNegativeButton(
                                android.R.string.cancel,
                                new DialogClickListener(this, endpointId, 1))
                        .setIcon(DrawableLoader.getDrawable(ticket.getResources(), R.drawable.connection_icon, null));
                alertDialog.show();
                break;
            }
            case 1: {
                bingo75 bingo = (bingo75) owner;
                // Same flow as the Ticket branch, with bingo75's join views and
                // BingoDialogListener for the buttons.
                String hostName = bingo.hostName = connectionInfo.endpointName;
                bingo.joinIconView.setVisibility(View.VISIBLE);
                bingo.joinIconView.setImageDrawable(DrawableLoader.getDrawable(bingo.getResources(), R.drawable.status_connecting, null));
                bingo.joinMessageText.setText("Connecting...");
                alertDialog = new AlertDialog.Builder(bingo)
                        .setTitle("Accept connection to " + hostName)
                        .setMessage(
                                "Confirm the code matches on both devices: " + connectionInfo.authenticationToken)
                        .setPositiveButton(
                                "Accept",
                                new BingoDialogListener(this, endpointId, 0))
                        .setNegativeButton(
                                android.R.string.cancel,
                                new BingoDialogListener(this, endpointId, 1))
                        .setIcon(DrawableLoader.getDrawable(bingo.getResources(), R.drawable.connection_icon, null));
                alertDialog.show();
                break;
            }
            default: {
                // The host side has no hostName to set; the endpoint name only feeds the dialog
                // title and playerNames.
                host90 host = (host90) owner;
                host.statusText.setText("Connecting...");
                host.statusImage.setImageDrawable(DrawableLoader.getDrawable(host.getResources(), R.drawable.status_connecting, null));
                // The name is appended at initiation, but the endpoint joins playerKeys only on a
                // successful result. Until then playerNames can be one longer than playerKeys,
                // which the failure branch below relies on.
                host.playerNames.add(connectionInfo.endpointName);
                alertDialog = new AlertDialog.Builder(host)
                        .setTitle("Accept connection to " + connectionInfo.endpointName)
                        .setMessage(
                                "Confirm the code matches on both devices: " + connectionInfo.authenticationToken)
                        .setPositiveButton(
                                "Accept",
                                new HostDialogListener(this, endpointId, 0))
                        .setNegativeButton(
                                android.R.string.cancel,
                                new HostDialogListener(this, endpointId, 1))
                        .setIcon(DrawableLoader.getDrawable(host.getResources(), R.drawable.connection_icon, null));
                alertDialog.show();
                break;
            }
        }
    }

    @Override
    public final void onConnectionResult(String endpointId, Holder result) {
        // result.value is expected to hold a Status; isSuccess chooses between the connected and
        // failed paths for every kind.
        boolean isSuccess = ((Status) (result.value)).isSuccess();
        switch (kind) {
            case 0: {
                Ticket ticket = (Ticket) owner;

                if (isSuccess) {
                    Log.i("Tambola", "onConnectionResult: connection successful");
                    // ticketNumberPending is set to 1 here, so the check further down passes and
                    // the ticket number is sent once, then cleared to 0.
                    ticket.ticketNumberPending = 1;
                    ticket.ticketTitle.setTextSize(27F);
                    ticket.ticketTitle.setPadding(5, 5, 5, 5);
                    ticket.ticketLayout.setVisibility(View.VISIBLE);
                    ticket.leaveItem.setVisible(true);
                    ticket.autoplayItem.setVisible(true);
                    ticket.autocheckItem.setVisible(true);
                    // The join dialog is closed and the game layout and menu items are shown
                    // before the host bookkeeping below.
                    ticket.joinDialog.dismiss();
                    // hostNames and hostEndpointIds are index-aligned, so the position is looked up
                    // before endpointId leaves hostEndpointIds. endpointId must be present, since
                    // remove(-1) throws.
                    ticket.hostNames.remove(ticket.hostEndpointIds.indexOf(endpointId));
                    ticket.hostEndpointIds.remove(endpointId);
                    // Discovery stops once a host is joined, so no more endpoints are added to
                    // hostEndpointIds.
                    ticket.connectionsClient.stopDiscovery();
                    // hostEndpointId is set before the sends below, which address the peer by it.
                    ticket.hostEndpointId = endpointId;
                    ticket.joinImage.setImageDrawable(DrawableLoader.getDrawable(ticket.getResources(), R.drawable.status_connected, null));
                    ticket.joinHint.setText("Connected");
                    ticket.joinItem.setTitle("Connected to " + ticket.hostName);
                    ticket.joinItem.setEnabled(false);
                    ticket.joinItem.setIcon(DrawableLoader.getDrawable(ticket.getResources(), R.drawable.status_connected, null));
                    if (ticket.ticketNumberPending == 1) {
                        // The "tn" marker and the number go as two separate payloads in that
                        // order. For example, ticketNumber 7 sends the UTF-8 bytes of "tn" and
                        // then of "7".
                        ticket.connectionsClient.sendPayload(ticket.hostEndpointId, Payload.fromBytes("tn".getBytes(StandardCharsets.UTF_8)));
                        ticket.connectionsClient.sendPayload(
                                ticket.hostEndpointId,
                                Payload.fromBytes(
                                        Integer.toString(ticket.ticketNumber).getBytes(StandardCharsets.UTF_8)));
                        ticket.ticketNumberPending = 0;
                    }
                    break;
                } else {
                    Log.i("Tambola", "onConnectionResult: connection failed");
                    // On failure only the join hint and icon change, and hostEndpointIds stays
                    // untouched.
                    ticket.joinHint.setText("Connection Failed");
                    ticket.joinImage.setImageDrawable(DrawableLoader.getDrawable(ticket.getResources(), R.drawable.status_failed, null));
                    break;
                }
            }
            case 1: {
                bingo75 bingo = (bingo75) owner;
                if (isSuccess) {
                    Log.i("Tambola", "onConnectionResult: connection successful");
                    bingo.ticketNumberPending = 1;
                    bingo.ticketNumberText.setTextSize(27F);
                    bingo.ticketNumberText.setPadding(5, 5, 5, 5);
                    bingo.secondLayout.setVisibility(View.VISIBLE);
                    bingo.leaveItem.setVisible(true);
                    bingo.autoplayItem.setVisible(true);
                    bingo.autocheckItem.setVisible(true);
                    bingo.joinDialog.dismiss();
                    // hostNames and hostEndpointIds are index-aligned, so the index is taken before
                    // endpointId is removed.
                    bingo.hostNames.remove(bingo.hostEndpointIds.indexOf(endpointId));
                    bingo.hostEndpointIds.remove(endpointId);
                    bingo.connectionsClient.stopDiscovery();
                    bingo.joinIconView.setImageDrawable(DrawableLoader.getDrawable(bingo.getResources(), R.drawable.status_connected, null));
                    bingo.joinMessageText.setText("Connected");
                    // Unlike the Ticket branch, hostEndpointId is set after the status views but
                    // still before the sends below, which address the host by it.
                    bingo.hostEndpointId = endpointId;
                    bingo.joinItem.setTitle("Connected to " + bingo.hostName);
                    bingo.joinItem.setEnabled(false);
                    bingo.joinItem.setIcon(DrawableLoader.getDrawable(bingo.getResources(), R.drawable.status_connected, null));
                    if (bingo.ticketNumberPending == 1) {
                        bingo.connectionsClient.sendPayload(bingo.hostEndpointId, Payload.fromBytes("tn".getBytes(StandardCharsets.UTF_8)));
                        // The bingo card always reports 0 as its number after the "tn" marker.
                        bingo.connectionsClient.sendPayload(
                                bingo.hostEndpointId,
                                Payload.fromBytes(Integer.toString(0).getBytes(StandardCharsets.UTF_8)));
                        bingo.ticketNumberPending = 0;
                    }
                } else {
                    Log.i("Tambola", "onConnectionResult: connection failed");
                    bingo.joinMessageText.setText("Connection Failed");
                    bingo.joinIconView.setImageDrawable(DrawableLoader.getDrawable(bingo.getResources(), R.drawable.status_failed, null));
                }
                break;
            }
            default: {
                host90 host = (host90) owner;

                if (isSuccess) {
                    Log.i("Tambola", "onConnectionResult: connection successful");
                    // The endpoint joins playerKeys only now, so playerKeys holds connected
                    // players while playerNames also holds pending ones.
                    host.playerKeys.add(endpointId);
                    // The status wording depends on the count: 3 keys gives "3 Players Connected"
                    // and 1 key gives "1 Player Connected".
                    if ((host.playerKeys.size()) != 0 && (host.playerKeys.size()) > 1) {
                        host.setStatus("".concat(Integer.toString(host.playerKeys.size()).concat(" Players Connected")));
                        host.statusImage.setVisibility(View.VISIBLE);
                        host.statusImage.setImageDrawable(DrawableLoader.getDrawable(host.getResources(), R.drawable.status_connected, null));
                    } else if ((host.playerKeys.size()) == 1) {
                        host.setStatus("".concat(Integer.toString(host.playerKeys.size()).concat(" Player Connected")));
                        host.statusImage.setVisibility(View.VISIBLE);
                        host.statusImage.setImageDrawable(DrawableLoader.getDrawable(host.getResources(), R.drawable.status_connected, null));
                    }
                    // The disconnect item is shown after every successful connection.
                    host.disconnectMenuItem.setVisible(true);
                    break;
                } else {
                    Log.i("Tambola", "onConnectionResult: connection failed");
                    host.setStatus("connection failed");
                    // drop the name added when the failed connection was initiated
                    if ((host.playerKeys.size()) == (host.playerNames.size())) {
                        break;
                    }
                    host.playerNames.remove((host.playerNames.size()) - 1);
                    break;
                }
            }
        }
    }

    @Override
    public final void onDisconnected(String endpointId) {
        switch (kind) {
            // A Ticket only logs the disconnect and changes no state.
            case 0: {
                Log.i("Tambola", "onDisconnected: disconnected from the opponent");
                return;
            }
            case 1: {
                bingo75 bingo = (bingo75) owner;
                Log.i("Tambola", "onDisconnected: disconnected from the opponent");
                // An endpoint that hostEndpointIds does not hold (the host the card was connected
                // to) has nothing to realign. Otherwise hostNames and hostEndpointIds are trimmed
                // at the same index.
                if (!bingo.hostEndpointIds.contains(endpointId)) {
                    break;
                }
                bingo.hostNames.remove(bingo.hostEndpointIds.indexOf(endpointId));
                bingo.hostEndpointIds.remove(endpointId);
                break;
            }
            default: {
                host90 host = (host90) owner;
                Log.i("Tambola", "onDisconnected: disconnected from the opponent");
                // The players menu item is hidden on any player disconnect.
                host.playersMenuItem.setVisible(false);
                if (!host.playerNames.isEmpty()) {
                    // The position is read from playerKeys before playerKeys.remove runs, because
                    // playerNames and ticketNumbers are indexed like playerKeys. An endpointId
                    // missing from playerKeys gives -1, and remove(-1) throws.
                    host.playerNames.remove(host.playerKeys.indexOf(endpointId));
                }
                if (!host.ticketNumbers.isEmpty()) {
                    host.ticketNumbers.remove(host.playerKeys.indexOf(endpointId));
                }

                // Removing by value comes last, so the indexOf calls above still find the
                // endpoint.
                host.playerKeys.remove(endpointId);
                // The remaining count picks the status: 2 or more gives "N Players Connected", 1
                // gives "1 Player Connected", and 0 shows the failed icon and hides the disconnect
                // item.
                if ((host.playerKeys.size()) != 0 && (host.playerKeys.size()) > 1) {
                    host.setStatus("".concat(Integer.toString(host.playerKeys.size()).concat(" Players Connected")));
                    host.statusImage.setVisibility(View.VISIBLE);
                    host.statusImage.setImageDrawable(DrawableLoader.getDrawable(host.getResources(), R.drawable.status_connected, null));
                } else if ((host.playerKeys.size()) == 1) {
                    host.setStatus("".concat(Integer.toString(host.playerKeys.size()).concat(" Player Connected")));
                    host.statusImage.setVisibility(View.VISIBLE);
                    host.statusImage.setImageDrawable(DrawableLoader.getDrawable(host.getResources(), R.drawable.status_connected, null));
                } else {
                    host.setStatus("All Players Disconnected");
                    host.statusImage.setVisibility(View.VISIBLE);
                    host.statusImage.setImageDrawable(DrawableLoader.getDrawable(host.getResources(), R.drawable.status_failed, null));
                    host.disconnectMenuItem.setVisible(false);
                }
                break;
            }
        }
    }
}
