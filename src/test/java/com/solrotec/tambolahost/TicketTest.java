/*
 * Robolectric tests of the Ticket activity. open builds it with fixed extras, and cell finds the
 * button for a two-digit code whose tens digit is the row and whose units digit is the column.
 * read and lines parse the integer files the activity keeps in its private storage. spoken reads
 * the last text the shadowed TextToSpeech was given. The tests cover the layout of a new ticket,
 * the mark and claim flow, the prize announcements, restoring a saved ticket, and the menu
 * actions.
 */
package com.solrotec.tambolahost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/** The 90-number ticket screen. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    /**
     * setup() runs create, start and resume, so the views are built and the ticket files are
     * written before the activity is returned.
     */
    static Ticket open(int resume) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ticket.class);
        intent.putExtra("tcnum", 123456).putExtra("p", 3).putExtra("g", 0);
        // Only resume == 1 adds the w extra. resumeRestoresNumbersAndMarks opens with it to get
        // the numbers and marks saved by an earlier instance, and every other value leaves it out.
        if (resume == 1) {
            intent.putExtra("w", 1);
        }
        return Robolectric.buildActivity(Ticket.class, intent).setup().get();
    }

    static Button cell(Ticket ticket, int code) {
        // Code 23 gives the view id name "row2cell3", which is row 2, column 3.
        String name = "row" + code / 10 + "cell" + code % 10;
        return ticket.findViewById(ticket.getResources().getIdentifier(name, "id", ticket.getPackageName()));
    }

    /**
     * getFileStreamPath resolves the name inside the activity's private files directory, where the
     * ticket keeps its saved state.
     */
    static List<Integer> read(Ticket ticket, String file) throws Exception {
        return lines(ticket.getFileStreamPath(file));
    }

    /**
     * Expects one integer per line. A missing file throws FileNotFoundException and a blank or
     * non-numeric line throws NumberFormatException, while an empty file gives an empty list,
     * which the unmark test relies on.
     */
    static List<Integer> lines(File file) throws Exception {
        List<Integer> values = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                values.add(Integer.parseInt(line));
            }
        }
        return values;
    }

    static String spoken(Ticket ticket) {
        ShadowTextToSpeech speech = shadowOf(ticket.speech);
        return speech.getLastSpokenText();
    }

    @Test
    public void newTicketsKeepTheColumnRulesAndAreSaved() throws Exception {
        // Repeated 40 times so that the rules are checked against many newly built tickets, not
        // just one.
        for (int round = 0; round < 40; round++) {
            Ticket ticket = open(0);
            List<Integer> codes = read(ticket, "numberposition.txt");
            List<Integer> numbers = read(ticket, "numbers.txt");
            assertEquals(15, codes.size());
            assertEquals(numbers.size(), codes.size());
            // Sized 4 so that the row digit 1 to 3 indexes it directly. Fifteen codes split five
            // per row leave no count for any other row.
            int[] perRow = new int[4];
            for (int i = 0; i < 15; i++) {
                int code = codes.get(i);
                perRow[code / 10]++;
                assertEquals(Integer.toString(numbers.get(i)), cell(ticket, code).getText().toString());
                assertTrue(cell(ticket, code).isEnabled());
            }
            assertEquals(5, perRow[1]);
            assertEquals(5, perRow[2]);
            assertEquals(5, perRow[3]);
            for (int column = 1; column <= 9; column++) {
                // Column 1 covers 1 to 9, column 5 covers 40 to 49, and column 9 covers 80 to 90.
                int low = column == 1 ? 1 : column * 10 - 10;
                int high = column == 9 ? 90 : column * 10 - 1;
                // Starts at 0 and is updated only on filled cells, so empty cells are skipped and
                // the filled ones must increase strictly down the column.
                int last = 0;
                for (int row = 1; row <= 3; row++) {
                    String text = cell(ticket, row * 10 + column).getText().toString();
                    if (text.isEmpty()) {
                        continue;
                    }
                    int value = Integer.parseInt(text);
                    assertTrue(value + " in column " + column, value >= low && value <= high && value > last);
                    last = value;
                }
            }
            // Rows one and three each need a number in columns 1 to 3 and in columns 7 to 9, which
            // the corner prize below relies on.
            for (int row : new int[]{1, 3}) {
                assertTrue(codes.stream().anyMatch(c -> c / 10 == row && c % 10 <= 3));
                assertTrue(codes.stream().anyMatch(c -> c / 10 == row && c % 10 >= 7));
            }
        }
    }

    @Test
    public void tapMarksTapAgainOffersTheClaimDialogCancelKeepsConfirmUnmarks() throws Exception {
        Ticket ticket = open(0);
        // A row-two cell, so marking it alone completes no prize and opens no bingo dialog.
        int code = ticket.row2Codes[0];
        Button button = cell(ticket, code);
        button.performClick();
        // A marked cell is shown by the foreground being set, and each mark is written to
        // numberselected.txt straight away.
        assertNotNull(button.getForeground());
        assertEquals(List.of(code), read(ticket, "numberselected.txt"));

        // Tapping a cell that is already marked does not unmark it. It opens the claim dialog, and
        // cancelling leaves both the mark and the file as they were.
        button.performClick();
        assertTrue(ticket.claimDialog.isShowing());
        ticket.cancelButton.performClick();
        assertFalse(ticket.claimDialog.isShowing());
        assertEquals(List.of(code), read(ticket, "numberselected.txt"));

        button.performClick();
        assertEquals(List.of(code), read(ticket, "numberselected.txt"));
        button.performClick();
        // Only confirming in the claim dialog removes the mark. That leaves an empty file and no
        // entry in markedCodes.
        ticket.confirmButton.performClick();
        assertEquals(List.of(), read(ticket, "numberselected.txt"));
        assertTrue(ticket.markedCodes.isEmpty());
    }

    @Test
    public void linesCornersAndHouseAreAnnouncedOnce() {
        Ticket ticket = open(0);
        // Marking all five cells of row one completes the upper line, which is both spoken and
        // shown in the bingo dialog.
        for (int code : ticket.row1Codes) {
            cell(ticket, code).performClick();
        }
        assertEquals("Bingo! Upper line Complete", spoken(ticket));
        assertEquals("Bingo! Upper line Complete", ticket.bingoMessage.getText().toString());
        assertTrue(ticket.bingoDialog.isShowing());
        ticket.bingoDialog.dismiss();

        // Row one is fully marked, so its first and last cells plus the first and last cells of
        // row three make the four corners.
        cell(ticket, ticket.row3Codes[0]).performClick();
        cell(ticket, ticket.row3Codes[4]).performClick();
        assertEquals("Bingo! Corners Complete", spoken(ticket));
        ticket.bingoDialog.dismiss();
        // This extra mark completes no new prize, so no dialog shows and the corners are not
        // announced again.
        cell(ticket, ticket.row3Codes[1]).performClick();
        assertFalse(ticket.bingoDialog.isShowing());

        // Unmarking a row-one cell re-opens the upper line.
        Button first = cell(ticket, ticket.row1Codes[2]);
        // Tap, confirm, tap: this unmarks and then re-marks the cell. Completing the line again
        // announces it again.
        first.performClick();
        ticket.confirmButton.performClick();
        first.performClick();
        assertEquals("Bingo! Upper line Complete", spoken(ticket));

        for (int code : ticket.row2Codes) {
            cell(ticket, code).performClick();
        }
        assertEquals("Bingo! Middle line Complete", spoken(ticket));
        // Cells that are already marked are skipped, because tapping them would open the claim
        // dialog instead of marking. Once all 15 are marked, the last thing spoken is House.
        for (int code : ticket.row3Codes) {
            if (!ticket.markedCodes.contains(code)) {
                cell(ticket, code).performClick();
            }
        }
        assertEquals("Bingo! House Complete", spoken(ticket));
    }

    @Test
    public void resumeRestoresNumbersAndMarks() throws Exception {
        // Nothing is shared between the two instances except the files the first one wrote.
        Ticket first = open(0);
        int code = first.row1Codes[1];
        cell(first, code).performClick();
        String number = cell(first, code).getText().toString();

        Ticket again = open(1);
        assertEquals(number, cell(again, code).getText().toString());
        // cellNumbers holds the restored numbers in the same order as numbers.txt.
        assertEquals(read(first, "numbers.txt"), again.cellNumbers);
        assertNotNull(cell(again, code).getForeground());
        assertEquals(List.of(code), again.markedCodes);
        // The restored mark is a mark: tapping it offers the claim dialog.
        cell(again, code).performClick();
        assertTrue(again.claimDialog.isShowing());
    }

    @Test
    public void menuTogglesClaimsSharesAndJoins() {
        Ticket ticket = open(0);
        // One tap on autocheck turns it on. The two taps on autoplay below turn it on and back
        // off, and each change shows a toast.
        ticket.onMenuItemClick(ticket.autocheckItem);
        assertTrue(ticket.autocheckItem.isChecked());
        assertEquals("Autocheck mode on", ShadowToast.getTextOfLatestToast());
        ticket.onMenuItemClick(ticket.autoplayItem);
        ticket.onMenuItemClick(ticket.autoplayItem);
        assertFalse(ticket.autoplayItem.isChecked());
        assertEquals("Autoplay mode off", ShadowToast.getTextOfLatestToast());

        cell(ticket, ticket.row1Codes[0]).performClick();
        cell(ticket, ticket.row3Codes[2]).performClick();
        // The claim menu clears every mark at once, here the two just made.
        ticket.onMenuItemClick(new RoboMenuItem(R.id.claimmenu));
        assertTrue(ticket.markedCodes.isEmpty());

        ticket.onMenuItemClick(new RoboMenuItem(R.id.sharemenu));
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // intent from the menu item just clicked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(ticket).getNextStartedActivity().getAction());
        ticket.onMenuItemClick(new RoboMenuItem(R.id.moremenu));
        assertEquals(Intent.ACTION_VIEW, shadowOf(ticket).getNextStartedActivity().getAction());

        ticket.onMenuItemClick(new RoboMenuItem(R.id.joinmenu));
        assertTrue(ticket.joinDialog.isShowing());
        // Share and more were both taken off the queue already, so null means the join item
        // started no activity of its own and only showed its dialog.
        assertNull(shadowOf(ticket).getNextStartedActivity());
        assertEquals(ticket.joinDialog, ShadowDialog.getLatestDialog());
    }
}
