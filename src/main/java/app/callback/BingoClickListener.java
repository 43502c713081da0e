/*
 * Handles taps on a bingo75 screen, with type choosing the action: toggling a card cell's mark,
 * confirming or cancelling an unmark, or starting a nearby discovery to join a host. Marking and
 * unmarking share markedCellIds and pendingCellId with bingo75. A tap on a marked cell sets
 * pendingCellId and shows unmarkDialog, and the confirm listener (type 1) later reads that id.
 * After each change the marks are saved through saveSelectedTwo when freeSpaceMode is 1, and
 * through saveSelectedOne otherwise.
 */
package app.callback;

import android.view.View;
import android.widget.Button;

import com.solrotec.tambolahost.R;
import com.solrotec.tambolahost.bingo75;

import java.util.ArrayList;

public final class BingoClickListener implements View.OnClickListener {

    /**
     * 0 toggles a cell, 1 confirms an unmark, 2 cancels it, and any other value starts the join
     * search.
     */
    public final int type;
    public final bingo75 bingo;

    public BingoClickListener(bingo75 bingo, int type) {
        this.type = type;
        this.bingo = bingo;
    }


    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                int viewId = view.getId();
                // Cell view ids are stored in markedCellIds. Tapping a marked cell stores its id
                // in pendingCellId and asks before unmarking.
                if (bingo.markedCellIds.contains(viewId)) {
                    bingo.pendingCellId = view.getId();
                    bingo.unmarkDialog.show();
                } else {
                    // An unmarked cell is marked at once, with no dialog: it gets the done icon
                    // and its id is added to markedCellIds.
                    view.setForeground(bingo.getResources().getDrawable(R.drawable.ic_done_black_24dp));
                    bingo.markedCellIds.add(Integer.valueOf(view.getId()));
                    // Marks are saved after every change, so the stored selection matches
                    // markedCellIds.
                    if ((bingo.freeSpaceMode) == 1) {
                        bingo.saveSelectedTwo();
                    } else {
                        bingo.saveSelectedOne();
                    }
                }
                break;
            }
            case 1: {
                // pendingCellId was set by the type 0 tap that opened unmarkDialog, so this branch
                // is only correct after that tap.
                int cellId = bingo.pendingCellId;
                Button cell = bingo.findViewById(cellId);
                ArrayList markedList = bingo.markedCellIds;
                // markedList is a raw ArrayList, so the id is boxed to search by value.
                // remove(index) then removes by position. If the id were missing, indexOf would
                // give -1 and remove would throw.
                int index = markedList.indexOf(Integer.valueOf(cellId));
                markedList.remove(index);
                // The cell_unmarked foreground replaces the done icon set when the cell was
                // marked.
                cell.setForeground(bingo.getResources().getDrawable(R.drawable.cell_unmarked));
                if ((bingo.freeSpaceMode) == 1) {
                    bingo.saveSelectedTwo();
                } else {
                    bingo.saveSelectedOne();
                }
                bingo.unmarkDialog.dismiss();
                break;
            }
            case 2: {
                bingo.unmarkDialog.dismiss();
                break;
            }
            default: {
                // The typed name is stored before the search and is later passed to
                // requestConnection when a list item is picked.
                bingo.playerName = bingo.playerNameInput.getText().toString();
                String packageName = bingo.getPackageName();
                Holder optionsBuilder = new Holder(16);
                ((connection.DiscoverySettings) optionsBuilder.value).strategy = connection.ConnectionStrategy.STANDARD;
                connection.DiscoverySettings options = optionsBuilder.build();
                // Endpoints found by this discovery go to endpointListener, under the package name
                // as the service id.
                bingo.connectionsClient.startDiscovery(packageName, bingo.endpointListener, options);
                (new GameTimer(bingo, bingo.timeoutMillis, 1)).start();
                // The name prompt and submit button are hidden and a progress bar with
                // "Searching..." is shown in their place.
                bingo.joinStatusText.setVisibility(View.GONE);
                bingo.playerNameInput.setVisibility(View.GONE);
                bingo.joinSubmitButton.setVisibility(View.GONE);
                bingo.joinProgressBar.setVisibility(View.VISIBLE);
                bingo.joinLayout.setVisibility(View.VISIBLE);
                bingo.joinMessageText.setText("Searching...");
                bingo.joinIconView.setVisibility(View.GONE);
            }
        }
    }
}
