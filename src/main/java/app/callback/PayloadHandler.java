/*
 * Decodes every received payload as UTF-8 text and treats it as a small text protocol between host
 * and players. Integers are called numbers: a player screen records them and keeps a short recent
 * list on buttons. It can also mark cells automatically or re-check all called numbers at
 * intervals. Prize words such as ctimes or utimes go from player to host as a claim. The host
 * answers by pressing its next button and broadcasting the prize word, then Name, then the
 * claimant's name, which a ticket turns into a spoken and shown announcement. Flags on the target
 * screen carry state from one message to the next.
 */
package app.callback;

import android.widget.Button;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;
import com.solrotec.tambolahost.host90;

import base.BaseActivity;
import nearby.Payload;
import nearby.PayloadTransferUpdate;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Handles text payloads received over the nearby connection.
 * {@code kind} 0 drives a {@link Ticket}, 1 a {@link bingo75} card and any
 * other value a {@link host90} game.
 */
public final class PayloadHandler {
    public final BaseActivity target;
    public final int kind;

    public PayloadHandler(BaseActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onPayloadReceived(String endpointId, Payload payload) {
        // Holds the message that follows a marker once a flag has turned it into an internal
        // command; it lasts only for this call.
        String pendingText = "";
        switch (kind) {
            case 0: {
                Charset charset = StandardCharsets.UTF_8;
                String message = new String(payload.bytes, charset);
                Ticket ticket = (Ticket) target;
                ticket.receivedText = message;
                // On a ticket, Name only arms the flag; the next message, whatever its text, is
                // then taken as the winner's name.
                if (message.equals("Name")) {
                    // "Name" announces that the next message is the winner's name
                    ticket.awaitingName = true;
                } else {
                    String command = ticket.receivedText;
                    // While the flag is armed, the text goes to pendingText and the command is
                    // forced to name, so a name that looks like a number or prize word is still
                    // read as a name.
                    if (ticket.awaitingName) {
                        pendingText = command;
                        command = "name";
                    }
                    // Each prize word stores its label here, and the label is written to
                    // claimedPrize after the switch. For example, ltimes, then Name, then a name
                    // makes the ticket announce Lower Line Gone To that name.
                    String prize;
                    switch (command) {
                        case "ctimes":
                            ticket.cornersWon = 1;
                            prize = "Corners";
                            break;
                        case "htimes":
                            prize = "House";
                            break;
                        case "ltimes":
                            ticket.lowerLineWon = 1;
                            prize = "Lower Line";
                            break;
                        case "mtimes":
                            ticket.middleLineWon = 1;
                            prize = "Middle Line";
                            break;
                        case "utimes":
                            ticket.upperLineWon = 1;
                            prize = "Upper Line";
                            break;
                        case "Name":
                            ticket.awaitingName = true;
                            return;
                        case "name":
                            ticket.winnerName = pendingText;
                            ticket.speechText = ticket.claimedPrize + " Gone To " + ticket.winnerName;
                            ticket.speakBingoText();
                            ticket.bingoMessage.setText(ticket.speechText);
                            ticket.bingoDialog.show();
                            // Clearing the flag last lets the message after the name be read as a
                            // normal command again.
                            ticket.awaitingName = false;
                            return;
                        default: {
                            // Any other message is a called number
                            int calledNumber;
                            try {
                                // Text that is not an integer is dropped without changing the
                                // ticket.
                                calledNumber = Integer.parseInt(ticket.receivedText);
                            } catch (NumberFormatException ex) {
                                return;
                            }
                            // Autoplay clicks each of the 27 cells whose label equals the received
                            // text exactly.
                            if (ticket.autoplayItem.isChecked()) {
                                String number = ticket.receivedText;
                                Button[] cells = {ticket.row1Cell1, ticket.row1Cell2, ticket.row1Cell3, ticket.row1Cell4,
                                        ticket.row1Cell5, ticket.row1Cell6, ticket.row1Cell7, ticket.row1Cell8, ticket.row1Cell9,
                                        ticket.row2Cell1, ticket.row2Cell2, ticket.row2Cell3, ticket.row2Cell4, ticket.row2Cell5,
                                        ticket.row2Cell6, ticket.row2Cell7, ticket.row2Cell8, ticket.row2Cell9, ticket.row3Cell1,
                                        ticket.row3Cell2, ticket.row3Cell3, ticket.row3Cell4, ticket.row3Cell5, ticket.row3Cell6,
                                        ticket.row3Cell7, ticket.row3Cell8, ticket.row3Cell9};
                                for (int i = 0; i < 27; i++) {
                                    Button button = cells[i];
                                    if (button.getText().toString().equals(number)) {
                                        button.callOnClick();
                                    }
                                }
                            }
                            ArrayList<Integer> called = ticket.hostCalledNumbers;
                            called.add(Integer.valueOf(calledNumber));
                            ArrayList<Integer> recent = ticket.recentNumbers;
                            // Nine recent numbers are kept. At nine the oldest is dropped and the
                            // newest appended, so the last filled button shows the latest call.
                            if (recent.size() == 9) {
                                recent.remove(0);
                            }
                            recent.add(called.get(called.size() - 1));
                            for (int i = 0; i < recent.size(); i++) {
                                ((Button) ticket.findViewById(ticket.recentButtonIds[i]))
                                        .setText(Integer.toString(recent.get(i)));
                            }
                            // Every tenth number, re-check all called numbers against the ticket
                            if (ticket.autocheckItem.isChecked() && called.size() % 10 == 0) {
                                // checkIndex is a ticket field reset to 0 here, so after the loop
                                // it equals the count of called numbers.
                                ticket.checkIndex = 0;
                                while (ticket.checkIndex < called.size()) {
                                    String number = Integer.toString(called.get(ticket.checkIndex));
                                    // Both arrays are rebuilt for each called number, so the
                                    // open-state fields are read afresh after clicks made earlier
                                    // in the same pass.
                                    Button[] cells = {ticket.row1Cell1, ticket.row1Cell2, ticket.row1Cell3, ticket.row1Cell4,
                                            ticket.row1Cell5, ticket.row1Cell6, ticket.row1Cell7, ticket.row1Cell8, ticket.row1Cell9,
                                            ticket.row2Cell1, ticket.row2Cell2, ticket.row2Cell3, ticket.row2Cell4,
                                            ticket.row2Cell5, ticket.row2Cell6, ticket.row2Cell7, ticket.row2Cell8,
                                            ticket.row2Cell9, ticket.row3Cell1, ticket.row3Cell2, ticket.row3Cell3,
                                            ticket.row3Cell4, ticket.row3Cell5, ticket.row3Cell6, ticket.row3Cell7,
                                            ticket.row3Cell8, ticket.row3Cell9};
                                    int[] cellStates = {ticket.row1Cell1Open, ticket.row1Cell2Open, ticket.row1Cell3Open,
                                            ticket.row1Cell4Open, ticket.row1Cell5Open, ticket.row1Cell6Open,
                                            ticket.row1Cell7Open, ticket.row1Cell8Open, ticket.row1Cell9Open,
                                            ticket.row2Cell1Open, ticket.row2Cell2Open, ticket.row2Cell3Open,
                                            ticket.row2Cell4Open, ticket.row2Cell5Open, ticket.row2Cell6Open,
                                            ticket.row2Cell7Open, ticket.row2Cell8Open, ticket.row2Cell9Open,
                                            ticket.row3Cell1Open, ticket.row3Cell2Open, ticket.row3Cell3Open,
                                            ticket.row3Cell4Open, ticket.row3Cell5Open, ticket.row3Cell6Open,
                                            ticket.row3Cell7Open, ticket.row3Cell8Open, ticket.row3Cell9Open};
                                    for (int i = 0; i < 27; i++) {
                                        Button button = cells[i];
                                        int cellState = cellStates[i];
                                        // A cell is clicked only when its state field is not 0 and
                                        // autocheck is still on.
                                        if (button.getText().toString().equals(number)
                                                && ticket.autocheckItem.isChecked() && cellState != 0) {
                                            button.callOnClick();
                                        }
                                    }
                                    ticket.checkIndex++;
                                }
                            }
                            // Returning here skips the claimedPrize assignment, so a called number
                            // never changes the pending prize.
                            return;
                        }
                    }
                    ticket.claimedPrize = prize;
                }
                break;
            }
            case 1: {
                Charset charset = StandardCharsets.UTF_8;
                String message = new String(payload.bytes, charset);
                bingo75 bingo = (bingo75) target;
                bingo.receivedText = message;
                // A bingo card has no marker words, so any non-integer text leaves the card
                // unchanged.
                int calledNumber;
                try {
                    calledNumber = Integer.parseInt(bingo.receivedText);
                } catch (NumberFormatException ex) {
                    break;
                }
                boolean autoMark = bingo.autoplayItem.isChecked();
                int[] cellIds = bingo.ticketCellIds;
                if (autoMark) {
                    String number = bingo.receivedText;
                    // Cells are looked up by id from ticketCellIds, so the loop follows that
                    // array's length rather than a fixed count.
                    for (int i = 0; i < cellIds.length; i++) {
                        Button button = bingo.findViewById(cellIds[i]);
                        if (button.getText().toString().equals(number)) {
                            button.callOnClick();
                        }
                    }
                }
                ArrayList<Integer> called = bingo.calledNumbers;
                called.add(Integer.valueOf(calledNumber));
                ArrayList<Integer> recent = bingo.recentNumbers;
                // The bingo screen keeps five recent numbers, where the ticket keeps nine.
                if (recent.size() == 5) {
                    recent.remove(0);
                }
                recent.add(called.get(called.size() - 1));
                for (int i = 0; i < recent.size(); i++) {
                    ((Button) bingo.findViewById(bingo.recentButtonIds[i]))
                            .setText(Integer.toString(recent.get(i)));
                }
                // Every fifth number, re-check all called numbers against the card
                if (bingo.autocheckItem.isChecked() && called.size() % 5 == 0) {
                    // The re-check runs at 5, 10, 15 called numbers and so on. Cells already in
                    // markedCellIds are skipped, so only unmarked matches are clicked.
                    bingo.checkIndex = 0;
                    while (bingo.checkIndex < called.size()) {
                        String number = Integer.toString(called.get(bingo.checkIndex));
                        for (int i = 0; i < cellIds.length; i++) {
                            Button button = bingo.findViewById(cellIds[i]);
                            if (button.getText().toString().equals(number) && bingo.autocheckItem.isChecked()
                                    && !bingo.markedCellIds.contains(cellIds[i])) {
                                button.callOnClick();
                            }
                        }
                        bingo.checkIndex++;
                    }
                }
                break;
            }
            default: {
                Charset charset = StandardCharsets.UTF_8;
                String message = new String(payload.bytes, charset);
                host90 host = (host90) target;
                // After "tn" the next message carries the ticket number
                if (host.awaitingTicketNumber) {
                    // The ticket number is kept as raw text without parsing, so whatever follows
                    // tn is recorded.
                    pendingText = message;
                    message = "tcnum";
                }
                ArrayList<String> players = host.playerKeys;
                // Each prize word is answered with three broadcasts in order: the prize word,
                // Name, then the claimant's name. Player tickets rely on this order, because Name
                // arms their flag and the next message becomes the name paired with the prize just
                // received.
                switch (message) {
                    case "ctimes":
                        // The claim first triggers the host's next button; the broadcasts then go
                        // to every key in playerKeys, including the claimant.
                        host.nextButton.callOnClick();
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("ctimes".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("Name".getBytes(charset)));
                        // The name is looked up from the endpoint that sent the claim, so the
                        // announcement names the claimant.
                        host.connectionsClient.sendPayload(players, Payload.fromBytes(host.getPlayerName(endpointId).getBytes(charset)));
                        break;
                    case "htimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("htimes".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("Name".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes(host.getPlayerName(endpointId).getBytes(charset)));
                        break;
                    case "ltimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("ltimes".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("Name".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes(host.getPlayerName(endpointId).getBytes(charset)));
                        break;
                    case "mtimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("mtimes".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("Name".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes(host.getPlayerName(endpointId).getBytes(charset)));
                        break;
                    case "utimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("utimes".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes("Name".getBytes(charset)));
                        host.connectionsClient.sendPayload(players, Payload.fromBytes(host.getPlayerName(endpointId).getBytes(charset)));
                        break;
                    // tn marks that a ticket number comes next; unknown words fall through to
                    // default and change nothing.
                    case "tn":
                        host.awaitingTicketNumber = true;
                        break;
                    case "tcnum":
                        host.ticketNumbers.add(pendingText);
                        host.awaitingTicketNumber = false;
                        break;
                    default:
                        break;
                }
                // The players menu item is shown once at least one ticket number has been
                // recorded, and nothing here hides it again.
                if (!host.ticketNumbers.isEmpty()) {
                    host.playersMenuItem.setVisible(true);
                }
                break;
            }
        }
    }

    public void onTransferUpdate(PayloadTransferUpdate update) {
        // Transfer progress is not tracked
    }
}
