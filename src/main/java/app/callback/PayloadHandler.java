package app.callback;

import android.widget.Button;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;
import com.solrotec.tambolahost.host90;

import e.g_2;
import l1.f;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Handles text payloads received over the nearby connection.
 * {@code kind} 0 drives a {@link Ticket}, 1 a {@link bingo75} card and any
 * other value a {@link host90} game.
 */
public final class PayloadHandler {
    public final g_2 target;
    public final int kind;

    public PayloadHandler(g_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onPayloadReceived(String endpointId, f payload) {
        String pendingText = "";
        switch (kind) {
            case 0: {
                Charset charset = StandardCharsets.UTF_8;
                String message = new String(payload.c, charset);
                Ticket ticket = (Ticket) target;
                ticket.receivedText = message;
                if (message.equals("Name")) {
                    // "Name" announces that the next message is the winner's name
                    ticket.awaitingName = true;
                } else {
                    String command = ticket.receivedText;
                    if (ticket.awaitingName) {
                        pendingText = command;
                        command = "name";
                    }
                    String prize;
                    switch (command) {
                        case "ctimes":
                            ticket.cornersClaimed = 1;
                            prize = "Corners";
                            break;
                        case "htimes":
                            prize = "House";
                            break;
                        case "ltimes":
                            ticket.lowerLineClaimed = 1;
                            prize = "Lower Line";
                            break;
                        case "mtimes":
                            ticket.middleLineClaimed = 1;
                            prize = "Middle Line";
                            break;
                        case "utimes":
                            ticket.upperLineClaimed = 1;
                            prize = "Upper Line";
                            break;
                        case "Name":
                            ticket.awaitingName = true;
                            return;
                        case "name":
                            ticket.winnerName = pendingText;
                            ticket.winnerMessage = ticket.claimedPrize + " Gone To " + ticket.winnerName;
                            ticket.prepareWinnerDialog();
                            ticket.winnerText.setText(ticket.winnerMessage);
                            ticket.winnerDialog.show();
                            ticket.awaitingName = false;
                            return;
                        default: {
                            // Any other message is a called number
                            int calledNumber;
                            try {
                                calledNumber = Integer.parseInt(ticket.receivedText);
                            } catch (NumberFormatException ex) {
                                return;
                            }
                            if (ticket.autoMarkItem.isChecked()) {
                                String number = ticket.receivedText;
                                Button[] cells = {ticket.cell0, ticket.cell1, ticket.cell2, ticket.cell3,
                                        ticket.cell4, ticket.cell5, ticket.cell6, ticket.cell7, ticket.cell8,
                                        ticket.cell9, ticket.cell10, ticket.cell11, ticket.cell12, ticket.cell13,
                                        ticket.cell14, ticket.cell15, ticket.cell16, ticket.cell17, ticket.cell18,
                                        ticket.cell19, ticket.cell20, ticket.cell21, ticket.cell22, ticket.cell23,
                                        ticket.cell24, ticket.cell25, ticket.cell26};
                                for (int i = 0; i < 27; i++) {
                                    Button button = cells[i];
                                    if (button.getText().toString().equals(number)) {
                                        button.callOnClick();
                                    }
                                }
                            }
                            ArrayList<Integer> called = ticket.calledNumbers;
                            called.add(Integer.valueOf(calledNumber));
                            ArrayList<Integer> recent = ticket.recentNumbers;
                            if (recent.size() == 9) {
                                recent.remove(0);
                            }
                            recent.add(called.get(called.size() - 1));
                            for (int i = 0; i < recent.size(); i++) {
                                ((Button) ticket.findViewById(ticket.recentButtonIds[i]))
                                        .setText(Integer.toString(recent.get(i)));
                            }
                            // Every tenth number, re-check all called numbers against the ticket
                            if (ticket.autoCheckItem.isChecked() && called.size() % 10 == 0) {
                                ticket.checkIndex = 0;
                                while (ticket.checkIndex < called.size()) {
                                    String number = Integer.toString(called.get(ticket.checkIndex));
                                    Button[] cells = {ticket.cell0, ticket.cell1, ticket.cell2, ticket.cell3,
                                            ticket.cell4, ticket.cell5, ticket.cell6, ticket.cell7, ticket.cell8,
                                            ticket.cell9, ticket.cell10, ticket.cell11, ticket.cell12,
                                            ticket.cell13, ticket.cell14, ticket.cell15, ticket.cell16,
                                            ticket.cell17, ticket.cell18, ticket.cell19, ticket.cell20,
                                            ticket.cell21, ticket.cell22, ticket.cell23, ticket.cell24,
                                            ticket.cell25, ticket.cell26};
                                    int[] cellStates = {ticket.cellState0, ticket.cellState1, ticket.cellState2,
                                            ticket.cellState3, ticket.cellState4, ticket.cellState5,
                                            ticket.cellState6, ticket.cellState7, ticket.cellState8,
                                            ticket.cellState9, ticket.cellState10, ticket.cellState11,
                                            ticket.cellState12, ticket.cellState13, ticket.cellState14,
                                            ticket.cellState15, ticket.cellState16, ticket.cellState17,
                                            ticket.cellState18, ticket.cellState19, ticket.cellState20,
                                            ticket.cellState21, ticket.cellState22, ticket.cellState23,
                                            ticket.cellState24, ticket.cellState25, ticket.cellState26};
                                    for (int i = 0; i < 27; i++) {
                                        Button button = cells[i];
                                        int cellState = cellStates[i];
                                        if (button.getText().toString().equals(number)
                                                && ticket.autoCheckItem.isChecked() && cellState != 0) {
                                            button.callOnClick();
                                        }
                                    }
                                    ticket.checkIndex++;
                                }
                            }
                            return;
                        }
                    }
                    ticket.claimedPrize = prize;
                }
                break;
            }
            case 1: {
                Charset charset = StandardCharsets.UTF_8;
                String message = new String(payload.c, charset);
                bingo75 bingo = (bingo75) target;
                bingo.receivedText = message;
                int calledNumber;
                try {
                    calledNumber = Integer.parseInt(bingo.receivedText);
                } catch (NumberFormatException ex) {
                    break;
                }
                boolean autoMark = bingo.autoMarkItem.isChecked();
                int[] cellIds = bingo.cellIds;
                if (autoMark) {
                    String number = bingo.receivedText;
                    for (int i = 0; i < cellIds.length; i++) {
                        Button button = (Button) bingo.findViewById(cellIds[i]);
                        if (button.getText().toString().equals(number)) {
                            button.callOnClick();
                        }
                    }
                }
                ArrayList<Integer> called = bingo.calledNumbers;
                called.add(Integer.valueOf(calledNumber));
                ArrayList<Integer> recent = bingo.recentNumbers;
                if (recent.size() == 5) {
                    recent.remove(0);
                }
                recent.add(called.get(called.size() - 1));
                for (int i = 0; i < recent.size(); i++) {
                    ((Button) bingo.findViewById(bingo.recentButtonIds[i]))
                            .setText(Integer.toString(recent.get(i)));
                }
                // Every fifth number, re-check all called numbers against the card
                if (bingo.autoCheckItem.isChecked() && called.size() % 5 == 0) {
                    bingo.checkIndex = 0;
                    while (bingo.checkIndex < called.size()) {
                        String number = Integer.toString(called.get(bingo.checkIndex));
                        for (int i = 0; i < cellIds.length; i++) {
                            Button button = (Button) bingo.findViewById(cellIds[i]);
                            if (button.getText().toString().equals(number) && bingo.autoCheckItem.isChecked()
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
                String message = new String(payload.c, charset);
                host90 host = (host90) target;
                // After "tn" the next message carries the ticket number
                if (host.awaitingTicketNumber) {
                    pendingText = message;
                    message = "tcnum";
                }
                ArrayList<String> players = host.playerKeys;
                switch (message) {
                    case "ctimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.j(players, f.a("ctimes".getBytes(charset)));
                        host.connectionsClient.j(players, f.a("Name".getBytes(charset)));
                        host.connectionsClient.j(players, f.a(host.endpointName(endpointId).getBytes(charset)));
                        break;
                    case "htimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.j(players, f.a("htimes".getBytes(charset)));
                        host.connectionsClient.j(players, f.a("Name".getBytes(charset)));
                        host.connectionsClient.j(players, f.a(host.endpointName(endpointId).getBytes(charset)));
                        break;
                    case "ltimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.j(players, f.a("ltimes".getBytes(charset)));
                        host.connectionsClient.j(players, f.a("Name".getBytes(charset)));
                        host.connectionsClient.j(players, f.a(host.endpointName(endpointId).getBytes(charset)));
                        break;
                    case "mtimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.j(players, f.a("mtimes".getBytes(charset)));
                        host.connectionsClient.j(players, f.a("Name".getBytes(charset)));
                        host.connectionsClient.j(players, f.a(host.endpointName(endpointId).getBytes(charset)));
                        break;
                    case "utimes":
                        host.nextButton.callOnClick();
                        host.connectionsClient.j(players, f.a("utimes".getBytes(charset)));
                        host.connectionsClient.j(players, f.a("Name".getBytes(charset)));
                        host.connectionsClient.j(players, f.a(host.endpointName(endpointId).getBytes(charset)));
                        break;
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
                if (!host.ticketNumbers.isEmpty()) {
                    host.ticketsMenuItem.setVisible(true);
                }
                break;
            }
        }
    }

    public void onTransferUpdate(l1.g_2 update) {
        // Transfer progress is not tracked
    }
}
