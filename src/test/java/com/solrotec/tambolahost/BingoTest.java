/*
 * Tests the bingo75 card screen, opened with extras where "g" selects the free-space variant and
 * "w" restores a saved card instead of drawing a new one. It checks that each column takes its
 * numbers from its range, that each variant writes its own file set, the mark and unmark flow
 * through the dialog, restoring a card from saved files, and the menu actions. Files written by
 * earlier activities in the same test stay on disk, and the resume test relies on that.
 */
package com.solrotec.tambolahost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The 75-ball bingo card screen. */
@RunWith(RobolectricTestRunner.class)
public class BingoTest {

    /**
     * freeSpace 1 makes the card save to the second file set, and resume 1 reads the saved files
     * instead of drawing.
     */
    static bingo75 open(int freeSpace, int resume) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), bingo75.class);
        intent.putExtra("tcnum", 654321).putExtra("p", 5).putExtra("g", freeSpace).putExtra("w", resume);
        return Robolectric.buildActivity(bingo75.class, intent).setup().get();
    }

    /**
     * Cells are indexed row by row, five to a row, so index 12 is the centre.
     */
    static Button cell(bingo75 bingo, int index) {
        return bingo.findViewById(bingo.ticketCellIds[index]);
    }

    static List<Integer> read(bingo75 bingo, String file) throws Exception {
        return TicketTest.lines(bingo.getFileStreamPath(file));
    }

    @Test
    public void newCardTakesEachColumnFromItsRangeAndSavesItsFileSet() throws Exception {
        bingo75 bingo = open(0, 0);
        // Each column list holds 15 numbers and includes the top of its range. For example, the
        // third column draws from 31 to 45.
        int[][] ranges = {{1, 15}, {16, 30}, {31, 45}, {46, 60}, {61, 75}};
        List<?>[] columns = {bingo.columnOneNumbers, bingo.columnTwoNumbers, bingo.columnThreeNumbers,
                bingo.columnFourNumbers, bingo.columnFiveNumbers};
        for (int c = 0; c < 5; c++) {
            assertEquals(15, columns[c].size());
            assertTrue(columns[c].contains(Integer.toString(ranges[c][1])));
        }
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            String text = cell(bingo, i).getText().toString();
            int value = Integer.parseInt(text);
            // i % 5 gives the column: cell 7 lies in column 2 and must fall between 16 and 30. The
            // seen set checks that all 25 numbers are distinct.
            int[] range = ranges[i % 5];
            assertTrue(value >= range[0] && value <= range[1]);
            assertTrue(seen.add(text));
        }
        assertEquals(25, read(bingo, "numberposition1.txt").size());
        // A plain card writes only the first position file.
        assertFalse(bingo.getFileStreamPath("numberposition2.txt").exists());

        bingo75 free = open(1, 0);
        assertEquals("Free\nSpace", cell(free, 12).getText().toString());
        // The centre cell of a free-space card shows "Free\nSpace" and is disabled, yet its
        // position file still has 25 entries.
        assertFalse(cell(free, 12).isEnabled());
        assertEquals(25, read(free, "numberposition2.txt").size());
    }

    @Test
    public void tapMarksTapAgainAsksCloseKeepsUnmarkClears() throws Exception {
        bingo75 bingo = open(0, 0);
        Button button = cell(bingo, 7);
        button.performClick();
        // The first tap marks the cell, drawing a foreground and saving the button id to
        // numberselected1.txt.
        assertNotNull(button.getForeground());
        assertEquals(List.of(button.getId()), read(bingo, "numberselected1.txt"));

        button.performClick();
        assertTrue(bingo.unmarkDialog.isShowing());
        bingo.dialogConfirmButton.performClick();
        assertFalse(bingo.unmarkDialog.isShowing());
        // A tap on a marked cell opens the dialog, and the confirm button closes it with the mark
        // kept.
        assertEquals(List.of(button.getId()), bingo.markedCellIds);

        button.performClick();
        bingo.dialogCancelButton.performClick();
        // The cancel button unmarks the cell and empties the selection file.
        assertTrue(bingo.markedCellIds.isEmpty());
        assertEquals(List.of(), read(bingo, "numberselected1.txt"));
    }

    @Test
    public void resumeRestoresTheRightFileSetWithTheFreeCentre() throws Exception {
        bingo75 plain = open(0, 0);
        cell(plain, 0).performClick();
        bingo75 free = open(1, 0);
        // The two variants save separately: the plain card marks cell 0 and the free card marks
        // cell 24.
        cell(free, 24).performClick();
        String corner = cell(free, 24).getText().toString();

        bingo75 again = open(1, 1);
        // Resuming the free card restores cell 24's number, its mark and its foreground, and the
        // centre is still free.
        assertEquals(corner, cell(again, 24).getText().toString());
        assertEquals(List.of(cell(again, 24).getId()), again.markedCellIds);
        assertNotNull(cell(again, 24).getForeground());
        assertEquals("Free\nSpace", cell(again, 12).getText().toString());
        assertFalse(cell(again, 12).isEnabled());

        bingo75 plainAgain = open(0, 1);
        // The plain card comes back with its own numbers and its mark on cell 0, so the two file
        // sets do not overwrite each other.
        assertEquals(cell(plain, 3).getText().toString(), cell(plainAgain, 3).getText().toString());
        assertEquals(List.of(cell(plainAgain, 0).getId()), plainAgain.markedCellIds);
    }

    @Test
    public void menuTogglesEndsSharesRatesAndJoins() {
        bingo75 bingo = open(0, 0);
        bingo.onMenuItemClick(bingo.autoplayItem);
        // Autoplay and autocheck each toggle and show a toast.
        assertTrue(bingo.autoplayItem.isChecked());
        assertEquals("Autoplay mode on", ShadowToast.getTextOfLatestToast());
        bingo.onMenuItemClick(bingo.autocheckItem);
        assertEquals("Autocheck mode on", ShadowToast.getTextOfLatestToast());

        cell(bingo, 1).performClick();
        cell(bingo, 20).performClick();
        bingo.onMenuItemClick(new RoboMenuItem(R.id.endItem));
        // The end item clears every mark.
        assertTrue(bingo.markedCellIds.isEmpty());

        bingo.onMenuItemClick(new RoboMenuItem(R.id.shareItem));
        // Share starts a chooser, rate starts an ACTION_VIEW intent, and join shows the join
        // dialog.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(bingo).getNextStartedActivity().getAction());
        bingo.onMenuItemClick(new RoboMenuItem(R.id.rateItem));
        assertEquals(Intent.ACTION_VIEW, shadowOf(bingo).getNextStartedActivity().getAction());
        bingo.onMenuItemClick(new RoboMenuItem(R.id.joinItem));
        assertTrue(bingo.joinDialog.isShowing());
    }
}
