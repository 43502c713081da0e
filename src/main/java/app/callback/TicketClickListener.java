package app.callback;

import android.view.View;
import android.widget.Button;

import com.solrotec.tambolahost.R;
import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.TicketUtils;
import connection.ConnectionStrategy;
import connection.DiscoverySettings;

import java.util.ArrayList;

/**
 * Ticket buttons click listener class.
 */
public final class TicketClickListener implements View.OnClickListener {
    public final Ticket ticket;
    /**
     * 0-4 are row 1 cells 5-9, 5-13 are row 2 cells 1-9, and 14-22 are row 3 cells 1-9. 23 and 24
     * are the claim dialog buttons, 25 is join, 26-28 are row 1 cells 1-3, and any other value is
     * row 1 cell 4.
     */
    public final int index;

    /**
     * ticket must be non-null; every branch dereferences it.
     */
    public TicketClickListener(Ticket ticket, int index) {
        this.index = index;
        this.ticket = ticket;
    }

    // This callback is called for each button in the table.
    @Override
    public final void onClick(View buttonView) {
        // Each cell's code is row times ten plus column: row 1 cell 5 is 15, row 3 cell 9 is 39. A
        // first click stores the view id and code for the confirm button. A second click clears
        // the flag and reruns the line and corner checks.
        switch (index) {
            // Cell 5 in row 1 is clicked
            case 0: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row1Cell5Open == 0) {
                    // Saved so the confirm button can find this same button with findViewById. A
                    // later first click on another cell overwrites it, so only the latest cell is
                    // confirmed.
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 15;

                    ticket.claimDialog.show();
                    // Neither dialog button clears this flag, so the next click on this cell
                    // always takes the reset branch, whether the dialog was confirmed or
                    // cancelled.
                    ticket.row1Cell5Open = 1;
                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell5);
                    ticket.row1Cell5Open = 0;
                    // 15 is the same code stored on the first click.
                    TicketUtils.recordMarkedCell(15,ticket.markedCodes,ticket);
                    // markCount rises on every reset click; this listener never lowers it.
                    ticket.markCount++;
                    // Row 1 cells feed the upper line check. checkCorners runs for every cell in
                    // every row, corner or not.
                    ticket.checkUpperLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 6 in row 1 is clicked
            case 1: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row1Cell6Open == 0) {
                    // Overwrites any earlier pending view id.
                    ticket.pendingCellId= buttonView.getId();

                    // Code 16 is 1 × 10 + 6. The confirm button removes this value from
                    // markedCodes.
                    ticket.pendingCellCode = 16;

                    ticket.claimDialog.show();
                    ticket.row1Cell6Open = 1;
                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell6);
                    ticket.row1Cell6Open = 0;
                    // Same code 16 as the first click.
                    TicketUtils.recordMarkedCell(16,ticket.markedCodes,ticket);
                    ticket.markCount++;

                    ticket.checkUpperLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 7 in row 1 is clicked
            case 2: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row1Cell7Open == 0) {
                    // Read back by the confirm button to restore this button's foreground.
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 17;

                    ticket.claimDialog.show();
                    ticket.row1Cell7Open = 1;
                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell7);
                    ticket.row1Cell7Open = 0;
                    // 17 is 1 × 10 + 7.
                    TicketUtils.recordMarkedCell(17,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkUpperLine();
                    ticket.checkCorners();
                }
                break;
            }
            // Cell 8 in row 1 is clicked
            case 3: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row1Cell8Open == 0) {

                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 18;
                    ticket.claimDialog.show();

                    // From here a second click on cell 8 resets it.
                    ticket.row1Cell8Open = 1;
                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell8);
                    ticket.row1Cell8Open = 0;
                    // Code 18 is row 1, column 8.
                    TicketUtils.recordMarkedCell(18,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkUpperLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 9 in row 1 is clicked
            case 4: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row1Cell9Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 19;

                    ticket.claimDialog.show();
                    ticket.row1Cell9Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell9);
                    ticket.row1Cell9Open = 0;
                    // Code 19 is the last in row 1; row 2 starts at 21.
                    TicketUtils.recordMarkedCell(19,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkUpperLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 1 in row 2 is clicked
            case 5: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell1Open == 0) {
                    // Row 2 codes run from 21 to 29. No cell code ends in 0, since columns start
                    // at 1.
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 21;
                    ticket.claimDialog.show();
                    ticket.row2Cell1Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell1);

                    ticket.row2Cell1Open = 0;
                    // 21 is 2 × 10 + 1.
                    TicketUtils.recordMarkedCell(21,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    // Row 2 cells feed the middle line check instead of the upper one.
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 2 in row 2 is clicked
            case 6: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell2Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 22;

                    ticket.claimDialog.show();
                    ticket.row2Cell2Open = 1;
                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell2);
                    ticket.row2Cell2Open = 0;
                    // Code 22 is row 2, column 2.
                    TicketUtils.recordMarkedCell(22,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 3 in row 2 is clicked
            case 7: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell3Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 23;
                    ticket.claimDialog.show();
                    ticket.row2Cell3Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell3);

                    ticket.row2Cell3Open = 0;
                    // 23 here is a cell code. Index 23 of this listener is the confirm button,
                    // which is unrelated.
                    TicketUtils.recordMarkedCell(23,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 4 in row 2 is clicked
            case 8: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell4Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 24;
                    ticket.claimDialog.show();
                    ticket.row2Cell4Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell4);

                    ticket.row2Cell4Open = 0;
                    // Code 24 is row 2, column 4.
                    TicketUtils.recordMarkedCell(24,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 5 in row 2 is clicked
            case 9: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell5Open == 0) {
                    // Read back by the confirm button with findViewById.
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 25;
                    ticket.claimDialog.show();
                    ticket.row2Cell5Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell5);

                    ticket.row2Cell5Open = 0;
                    // Code 25 is row 2, column 5.
                    TicketUtils.recordMarkedCell(25,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 6 in row 2 is clicked
            case 10: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell6Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 26;
                    ticket.claimDialog.show();
                    ticket.row2Cell6Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell6);

                    ticket.row2Cell6Open = 0;
                    // Code 26 is row 2, column 6.
                    TicketUtils.recordMarkedCell(26,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 7 in row 2 is clicked
            case 11: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell7Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 27;
                    ticket.claimDialog.show();
                    ticket.row2Cell7Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell7);

                    ticket.row2Cell7Open = 0;
                    // Code 27 is row 2, column 7.
                    TicketUtils.recordMarkedCell(27,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 8 in row 2 is clicked
            case 12: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell8Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 28;
                    ticket.claimDialog.show();
                    ticket.row2Cell8Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell8);

                    ticket.row2Cell8Open = 0;
                    // Code 28 is row 2, column 8.
                    TicketUtils.recordMarkedCell(28,ticket.markedCodes,ticket);
                    ticket.markCount++;
                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 9 in row 2 is clicked
            case 13: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row2Cell9Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 29;
                    ticket.claimDialog.show();
                    ticket.row2Cell9Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row2Cell9);
                    ticket.row2Cell9Open = 0;
                    // Code 29 is the last in row 2.
                    TicketUtils.recordMarkedCell(29,ticket.markedCodes,ticket);

                    ticket.markCount++;

                    ticket.checkMiddleLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 1 in row 3 is clicked
            case 14: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell1Open == 0) {
                    // Row 3 codes run from 31 to 39.
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 31;
                    ticket.claimDialog.show();
                    ticket.row3Cell1Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell1);

                    ticket.row3Cell1Open = 0;

                    // 31 is 3 × 10 + 1.
                    TicketUtils.recordMarkedCell(31,ticket.markedCodes,ticket);

                    ticket.markCount++;

                    // Row 3 cells feed the lower line check.
                    ticket.checkLowerLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 2 in row 3 is clicked
            case 15: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell2Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 32;
                    ticket.claimDialog.show();
                    ticket.row3Cell2Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell2);
                    ticket.row3Cell2Open = 0;

                    // Code 32 is row 3, column 2.
                    TicketUtils.recordMarkedCell(32,ticket.markedCodes,ticket);

                    ticket.markCount++;

                    ticket.checkLowerLine();
                    ticket.checkCorners();

                }
                break;
            }

            // Cell 3 in row 3 is clicked
            case 16: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell3Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 33;
                    ticket.claimDialog.show();
                    ticket.row3Cell3Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell3);
                    ticket.row3Cell3Open = 0;
                    // Code 33 is row 3, column 3.
                    TicketUtils.recordMarkedCell(33, ticket.markedCodes,ticket);

                    ticket.markCount++;

                    ticket.checkLowerLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 4 in row 3 is clicked
            case 17: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell4Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 34;

                    ticket.claimDialog.show();

                    ticket.row3Cell4Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell4);
                    ticket.row3Cell4Open = 0;
                    // Code 34 is row 3, column 4.
                    TicketUtils.recordMarkedCell(34,ticket.markedCodes,ticket);

                    ticket.markCount++;

                    ticket.checkLowerLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 5 in row 3 is clicked
            case 18: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell5Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 35;

                    ticket.claimDialog.show();
                    ticket.row3Cell5Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell5);
                    ticket.row3Cell5Open = 0;
                    // Code 35 is row 3, column 5.
                    TicketUtils.recordMarkedCell(35,ticket.markedCodes,ticket);

                    ticket.markCount++;
                    ticket.checkLowerLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 6 in row 3 is clicked
            case 19: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell6Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 36;

                    ticket.claimDialog.show();
                    ticket.row3Cell6Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell6);
                    ticket.row3Cell6Open = 0;
                    // Code 36 is row 3, column 6.
                    TicketUtils.recordMarkedCell(36,ticket.markedCodes,ticket);

                    ticket.markCount++;
                    ticket.checkLowerLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 7 in row 3 is clicked
            case 20: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell7Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 37;

                    ticket.claimDialog.show();
                    ticket.row3Cell7Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell7);
                    ticket.row3Cell7Open = 0;
                    // Code 37 is row 3, column 7.
                    TicketUtils.recordMarkedCell(37, ticket.markedCodes,ticket);

                    ticket.markCount++;

                    ticket.checkLowerLine();
                    ticket.checkCorners();

                }
                break;
            }

            // Cell 8 in row 3 is clicked
            case 21: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell8Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 38;

                    ticket.claimDialog.show();
                    ticket.row3Cell8Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell8);
                    ticket.row3Cell8Open = 0;
                    // Code 38 is row 3, column 8.
                    TicketUtils.recordMarkedCell(38,ticket.markedCodes,ticket);

                    ticket.markCount++;

                    ticket.checkLowerLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 9 in row 3 is clicked
            case 22: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row3Cell9Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 39;
                    ticket.claimDialog.show();
                    ticket.row3Cell9Open = 1;

                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row3Cell9);
                    ticket.row3Cell9Open = 0;
                    // Code 39 is the last cell of row 3.
                    TicketUtils.recordMarkedCell(39,ticket.markedCodes,ticket);

                    ticket.markCount++;
                    ticket.checkLowerLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Positive button of the claim dialog: update the pending cell and reset the win flags.
            case 23:{

                // Both the code and the view id belong to the last cell clicked while its flag was
                // 0.
                int code = ticket.pendingCellCode;
                Button cell = ticket.findViewById(ticket.pendingCellId);
                ArrayList<Integer> markedCodes = ticket.markedCodes;
                // indexOf turns the code into a position so remove(int) drops that element.
                // Passing the code directly would remove by index, e.g. the 24th entry for code
                // 23. The code must be in the list, since a missing one gives -1 and remove(-1)
                // throws.
                markedCodes.remove(markedCodes.indexOf(code));
                cell.setForeground(ticket.getResources().getDrawable(R.drawable.ticket_foreground));

                // Saved after the removal, so the stored list no longer holds this code.
                ticket.saveMarkedCodes();
                ticket.claimDialog.dismiss();
                // The corners are the first and fifth entries of row 1 and of row 3.
                int cornerCode = ticket.row1Codes[0];
                ticket.topLeftMarked = ticket.isCellMarked(cornerCode);
                cornerCode = ticket.row1Codes[4];
                ticket.topRightMarked = ticket.isCellMarked(cornerCode);

                cornerCode = ticket.row3Codes[0];
                ticket.bottomLeftMarked = ticket.isCellMarked(cornerCode);
                cornerCode = ticket.row3Codes[4];
                boolean bottomRightMarked = ticket.isCellMarked(cornerCode);

                // Each row is checked on its own. For example, one non-zero flag in row 3 sets
                // lowerLineWon to 0 and leaves the other line flags alone.
                if (ticket.row3Cell1Open != 0 || ticket.row3Cell2Open != 0 ||
                        ticket.row3Cell3Open != 0 || ticket.row3Cell4Open != 0 ||
                        ticket.row3Cell5Open != 0 || ticket.row3Cell6Open != 0 ||
                        ticket.row3Cell7Open != 0 || ticket.row3Cell8Open != 0 ||
                        ticket.row3Cell9Open != 0) {
                    ticket.lowerLineWon = 0;
                }
                if (ticket.row2Cell1Open != 0 || ticket.row2Cell2Open != 0 ||
                        ticket.row2Cell3Open != 0 || ticket.row2Cell4Open != 0 ||
                        ticket.row2Cell5Open != 0 || ticket.row2Cell6Open != 0 ||
                        ticket.row2Cell7Open != 0 || ticket.row2Cell8Open != 0 ||
                        ticket.row2Cell9Open != 0) {
                    ticket.middleLineWon = 0;
                }
                if (ticket.row1Cell1Open != 0 || ticket.row1Cell2Open != 0 ||
                        ticket.row1Cell3Open != 0 || ticket.row1Cell4Open != 0 ||
                        ticket.row1Cell5Open != 0 || ticket.row1Cell6Open != 0 ||
                        ticket.row1Cell7Open != 0 || ticket.row1Cell8Open != 0 ||
                        ticket.row1Cell9Open != 0) {
                    ticket.upperLineWon = 0;
                }
                // The corners win is cleared if any one of the four corner cells is not open.
                if (!ticket.topLeftMarked ||!ticket.topRightMarked || !ticket.bottomLeftMarked ||
                        !bottomRightMarked) {
                    ticket.cornersWon = 0;
                }
                break;
            }
            // Negative button of the claim dialog is clicked.
            case 24:{
                // Cancel only closes the dialog. The cell flag stays 1, so the next click on that
                // cell takes the reset branch.
                ticket.claimDialog.dismiss();
                break;
            }
            // Join a game: start discovery and show the searching state.
            case 25:{
                // The typed name is stored as text before discovery starts.
                ticket.playerName = ticket.playerNameInput.getText().toString();
                String packageName = ticket.getPackageName();
                Holder optionsBuilder = new Holder(16);
                ((DiscoverySettings) optionsBuilder.value).strategy = ConnectionStrategy.STANDARD;
                // The strategy is set on the builder's options before build(), so the built
                // settings carry it.
                DiscoverySettings options = optionsBuilder.build();
                ticket.connectionsClient.startDiscovery(packageName,ticket.endpointListener, options);
                GameTimer gameTimer = new GameTimer(ticket, ticket.timeoutMillis, 0);
                gameTimer.start();

                // Hidden views take no clicks, so hiding the join button stops a second discovery
                // from starting on this screen while searching.
                ticket.joinStatus.setVisibility(View.GONE);
                ticket.playerNameInput.setVisibility(View.GONE);
                ticket.joinButton.setVisibility(View.GONE);
                ticket.loadingBar.setVisibility(View.VISIBLE);
                ticket.joinLayout.setVisibility(View.VISIBLE);
                ticket.joinHint.setText("Searching...");
                ticket.joinImage.setVisibility(View.GONE);
                break;
            }
            // Cell 1 in row 1 is clicked
            case 26:{
         /* When cell hasn't been marked yet, then mark it as clicked, show the
                claim dialog, and mark cell as in-progress.*/
                if (ticket.row1Cell1Open == 0) {
                    // Saved so the confirm button can find this button again.
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 11;

                    ticket.claimDialog.show();

                    ticket.row1Cell1Open = 1;


                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell1);

                    ticket.row1Cell1Open = 0;

                    // 11 is 1 × 10 + 1, the first code of row 1.
                    TicketUtils.recordMarkedCell(11,ticket.markedCodes,ticket);

                    ticket.markCount++;

                    ticket.checkUpperLine();
                    ticket.checkCorners();

                }
                break;
            }

            // Cell 2 in row 1 is clicked
            case 27:{
         /* When cell hasn't been marked yet, then mark it as clicked, show the
                claim dialog, and mark cell as in-progress.*/
                if (ticket.row1Cell2Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 12;

                    ticket.claimDialog.show();

                    ticket.row1Cell2Open = 1;


                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell2);

                    ticket.row1Cell2Open = 0;

                    // Code 12 is row 1, column 2.
                    TicketUtils.recordMarkedCell(12,ticket.markedCodes,ticket);

                    ticket.markCount++;
                    ticket.checkUpperLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 3 in row 1 is clicked
            case 28:{

           /* When cell hasn't been marked yet, then mark it as clicked, show the
                claim dialog, and mark cell as in-progress.*/
                if (ticket.row1Cell3Open == 0) {
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 13;
                    ticket.claimDialog.show();

                    ticket.row1Cell3Open = 1;
                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell3);

                    ticket.row1Cell3Open = 0;

                    // Code 13 is row 1, column 3.
                    TicketUtils.recordMarkedCell(13,ticket.markedCodes,ticket);

                    ticket.markCount++;
                    ticket.checkUpperLine();
                    ticket.checkCorners();
                }
                break;
            }

            // Cell 4 in row 1 is clicked
            default: {
                // When cell hasn't been marked yet, then mark it as clicked, show the
                // claim dialog, and mark cell as in-progress.
                if (ticket.row1Cell4Open == 0) {
                    // Any index not listed above, including negatives, lands here as row 1 cell 4
                    // with code 14.
                    ticket.pendingCellId= buttonView.getId();
                    // Store the cell's code for the dialog's confirm button.
                    ticket.pendingCellCode = 14;

                    ticket.claimDialog.show();

                    ticket.row1Cell4Open = 1;
                } else {
                    // When cell has been clicked before (marked or pending), then the new
                    // click on the cell resets the cell.
                    TicketUtils.setForeground(ticket,R.drawable.ticket_clicked_foreground,ticket.row1Cell4);
                    ticket.row1Cell4Open = 0;

                    TicketUtils.recordMarkedCell(14, ticket.markedCodes,ticket);

                    ticket.markCount++;
                    ticket.checkUpperLine();
                    ticket.checkCorners();

                }
                break;
            }
        }
    }
}
