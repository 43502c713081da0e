/*
 * Runs a host90 and several Ticket and bingo75 screens in one Robolectric process, so that
 * advertising, discovery, connection requests, payloads and disconnects pass between them. Helpers
 * build each screen and walk the join flow: search under a player name, pick the first listed
 * host, then accept the code dialog on the player side and the host side. dialogOf finds a dialog
 * by the activity that owns it. Tests then feed the host's pool with chosen numbers, run its
 * four-second calls with idleFor, and read the lists each side keeps. Every step that crosses from
 * one screen to another is followed by an idle before its effects are read.
 */
package com.solrotec.tambolahost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A host and players (tickets, bingo cards) play over the Nearby stand-in in one run. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A 90-number host whose switch is turned on and named. */
    static host90 host(String name) {
        // Mode 1 gives the 90-number host. Turning the switch on the first time asks for a name,
        // and confirming it starts advertising under that name.
        host90 host = Robolectric.buildActivity(host90.class, intent(host90.class).putExtra("m", 1)).setup().get();
        host.soundSwitch.setChecked(true);
        assertTrue(host.hostNameDialog.isShowing());
        host.dialogEditText.setText(name);
        host.dialogOkButton.performClick();
        idle();
        return host;
    }

    static Ticket ticket(int number) {
        // tcnum is the number the ticket later sends to the host when it joins.
        return Robolectric.buildActivity(Ticket.class, intent(Ticket.class).putExtra("tcnum", number)).setup().get();
    }

    static bingo75 card() {
        return Robolectric.buildActivity(bingo75.class, intent(bingo75.class).putExtra("tcnum", 3)).setup().get();
    }

    /** Join -> name -> go on a ticket. */
    static void search(Ticket t, String name) {
        t.onMenuItemClick(t.joinItem);
        t.playerNameInput.setText(name);
        t.joinButton.performClick();
        idle();
    }

    static void search(bingo75 b, String name) {
        // Same join flow as the ticket overload, using the card's own field names.
        b.onMenuItemClick(b.joinItem);
        b.playerNameInput.setText(name);
        b.joinSubmitButton.performClick();
        idle();
    }

    /** The connection dialog the activity shows. */
    static AlertDialog dialogOf(Context activity) {
        // Shown dialogs come from every activity in the process, so each dialog's context is
        // unwrapped through ContextWrapper bases until it reaches the activity or cannot go
        // further. The last showing AlertDialog that matches is returned, and null means none is
        // showing.
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c != activity && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c == activity && d instanceof AlertDialog && d.isShowing()) found = (AlertDialog) d;
        }
        return found;
    }

    static String code(Context activity) {
        String message = shadowOf(dialogOf(activity)).getMessage().toString();
        // The code is the message's last space-separated word, so the two sides' messages can be
        // compared directly.
        return message.substring(message.lastIndexOf(' ') + 1);
    }

    static void answer(Context activity, boolean accept) {
        // Positive accepts and negative rejects; the idle lets the answer reach the other side.
        dialogOf(activity).getButton(accept ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** A ticket named name joined to the only host it finds, both sides accepting. */
    static Ticket joined(host90 host, String name, int number) {
        Ticket t = ticket(number);
        search(t, name);
        // Item 0 is the first host found; clicking it requests a connection, after which both
        // sides show a code dialog.
        t.hostList.performItemClick(null, 0, 0);
        idle();
        answer(t, true);
        answer(host, true);
        return t;
    }

    static bingo75 joinedCard(host90 host, String name) {
        bingo75 b = card();
        search(b, name);
        b.hostListView.performItemClick(null, 0, 0);
        idle();
        answer(b, true);
        answer(host, true);
        return b;
    }

    /** The numbered cells of the ticket, row by row; row one's come first. */
    static List<Button> numbered(Ticket t, int rows) {
        List<Button> cells = new ArrayList<>();
        // Cells are listed row by row, nine per row, and subList keeps the first nine times rows
        // of them. Blank cells are dropped, so row1 returns only row one's numbered cells.
        for (Button b : Arrays.asList(t.row1Cell1, t.row1Cell2, t.row1Cell3, t.row1Cell4, t.row1Cell5,
                t.row1Cell6, t.row1Cell7, t.row1Cell8, t.row1Cell9, t.row2Cell1, t.row2Cell2, t.row2Cell3,
                t.row2Cell4, t.row2Cell5, t.row2Cell6, t.row2Cell7, t.row2Cell8, t.row2Cell9, t.row3Cell1,
                t.row3Cell2, t.row3Cell3, t.row3Cell4, t.row3Cell5, t.row3Cell6, t.row3Cell7, t.row3Cell8,
                t.row3Cell9).subList(0, 9 * rows)) {
            if (b.getText().length() > 0) cells.add(b);
        }
        return cells;
    }

    static List<Button> row1(Ticket t) {
        return numbered(t, 1);
    }

    /** Numbers from 1 up that are not on the ticket. */
    static List<Integer> notOn(Ticket t, int count) {
        List<String> on = new ArrayList<>();
        for (Button b : numbered(t, 3)) on.add(b.getText().toString());
        List<Integer> numbers = new ArrayList<>();
        // Counts n up from 1, skipping any number shown on the three rows, until count numbers are
        // found; if the ticket holds 2 and 5, count 3 gives 1, 3 and 4.
        for (int n = 1; numbers.size() < count; n++) {
            if (!on.contains(Integer.toString(n))) numbers.add(n);
        }
        return numbers;
    }

    static void setPool(host90 host, List<Integer> numbers) {
        // Replacing the pool's contents fixes which numbers the host can draw, so a test decides
        // the hits and misses in advance.
        host.numberPool.clear();
        host.numberPool.addAll(numbers);
    }

    @Test
    public void hostSwitchNamesOnceAdvertisesAndOffStops() {
        host90 host = host("Hosty");
        assertEquals("Waiting for players to join...", host.statusText.getText().toString());
        Ticket ann = ticket(1);
        search(ann, "Ann");
        assertEquals("Available Hosts", ann.joinHint.getText().toString());
        assertEquals(Arrays.asList("Hosty"), ann.hostNames);

        // Switching off stops advertising, so a new search finds nothing. Within 31 seconds the
        // ticket gives up with No Host Found and turns its button into Retry.
        host.soundSwitch.setChecked(false);
        idle();
        Ticket bob = ticket(2);
        search(bob, "Bob");
        idleFor(31);
        assertEquals("No Host Found", bob.joinHint.getText().toString());
        assertEquals("Retry", bob.joinButton.getText().toString());

        // on again: no second name dialog; Retry finds the host
        host.soundSwitch.setChecked(true);
        assertFalse(host.hostNameDialog.isShowing());
        bob.joinButton.performClick();
        idle();
        assertEquals("Available Hosts", bob.joinHint.getText().toString());
        assertEquals(Arrays.asList("Hosty"), bob.hostNames);
    }

    @Test
    public void ticketAndCardJoinWithOneCodeAndSendTheirTicketNumber() {
        host90 host = host("Hosty");
        Ticket ann = ticket(7);
        search(ann, "Ann");
        ann.hostList.performItemClick(null, 0, 0);
        idle();
        // Picking a host shows the same code on both sides. The ticket then waits at Connecting,
        // and the host shows Connecting only after the ticket accepts.
        assertEquals(code(ann), code(host));
        assertEquals("Connecting...", ann.joinHint.getText().toString());
        answer(ann, true);
        assertEquals("Connecting...", host.statusText.getText().toString());
        answer(host, true);
        assertEquals("1 Player Connected", host.statusText.getText().toString());
        assertEquals("Connected to Hosty", ann.joinItem.getTitle().toString());
        assertFalse(ann.joinDialog.isShowing());

        bingo75 bob = joinedCard(host, "Bob");
        assertEquals("2 Players Connected", host.statusText.getText().toString());
        assertEquals("Connected to Hosty", bob.joinItem.getTitle().toString());
        assertEquals(Arrays.asList("Ann", "Bob"), host.playerNames);
        // Names and ticket numbers are stored in join order, index for index. The card's number
        // arrives as "0" and Ann's as "7".
        assertEquals(Arrays.asList("7", "0"), host.ticketNumbers);
        assertTrue(host.playersMenuItem.isVisible());

        // playersMenuItem passes both lists on as the playern and tcn extras.
        host.onMenuItemClick(host.playersMenuItem);
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(Arrays.asList("Ann", "Bob"), list.getSerializableExtra("playern"));
        assertEquals(Arrays.asList("7", "0"), list.getSerializableExtra("tcn"));
    }

    @Test
    public void rejectOnEitherSideFailsBoth() {
        host90 host = host("Hosty");
        Ticket ann = ticket(1);
        search(ann, "Ann");
        ann.hostList.performItemClick(null, 0, 0);
        idle();
        // A reject on the ticket fails both sides at once. The host's later accept connects
        // nothing, so playerKeys and playerNames stay empty.
        answer(ann, false);
        assertEquals("Connection Failed", ann.joinHint.getText().toString());
        assertEquals("connection failed", host.statusText.getText().toString());
        answer(host, true); // too late: nothing connects
        assertTrue(host.playerKeys.isEmpty());
        assertTrue(host.playerNames.isEmpty());

        bingo75 bob = card();
        search(bob, "Bob");
        bob.hostListView.performItemClick(null, 0, 0);
        idle();
        // Here the ticket accepts and the host rejects, with the same result on both sides.
        answer(bob, true);
        answer(host, false);
        assertEquals("Connection Failed", bob.joinMessageText.getText().toString());
        assertEquals("connection failed", host.statusText.getText().toString());
        assertTrue(host.playerKeys.isEmpty());
        assertTrue(host.playerNames.isEmpty());
    }

    @Test
    public void calledNumbersReachEveryPlayerAndAutoplayMarksThem() {
        host90 host = host("Hosty");
        Ticket ann = joined(host, "Ann", 1);
        bingo75 bob = joinedCard(host, "Bob");
        ann.onMenuItemClick(ann.autoplayItem);
        bob.onMenuItemClick(bob.autoplayItem);
        // Ann's first row-one number and a card number that is not on Ann's ticket form a
        // two-number pool, so each player gets exactly one hit.
        Button annCell = row1(ann).get(0);
        int annNumber = Integer.parseInt(annCell.getText().toString());
        Button bobCell = null;
        for (int id : bob.ticketCellIds) {
            Button cell = bob.findViewById(id);
            if (notOn(ann, 75).contains(Integer.parseInt(cell.getText().toString()))) bobCell = cell;
        }
        int bobNumber = Integer.parseInt(bobCell.getText().toString());
        setPool(host, Arrays.asList(annNumber, bobNumber));
        host.nextButton.performClick();
        // Nine seconds covers two four-second calls.
        idleFor(9);

        // Both players receive both calls in the host's order, the second recent button shows the
        // second call, and with autoplay on Ann marks one cell while the card marks bobCell.
        assertEquals(2, ann.recentNumbers.size());
        assertTrue(ann.recentNumbers.containsAll(Arrays.asList(annNumber, bobNumber)));
        assertEquals(host.drawnNumbers, ann.hostCalledNumbers);
        assertEquals(host.drawnNumbers, bob.calledNumbers);
        assertEquals(Integer.toString(ann.recentNumbers.get(1)), ((Button) ann.findViewById(ann.recentButtonIds[1])).getText().toString());
        assertEquals(Integer.toString(bob.recentNumbers.get(1)), ((Button) bob.findViewById(bob.recentButtonIds[1])).getText().toString());
        assertEquals(1, ann.markedCodes.size());
        assertTrue(bob.markedCellIds.contains(bobCell.getId()));
    }

    @Test
    public void autocheckRechecksCalledNumbersEveryTenth() {
        host90 host = host("Hosty");
        Ticket ann = joined(host, "Ann", 1);
        ann.onMenuItemClick(ann.autocheckItem);
        // Nine misses plus Ann's first row-one number make ten calls. After 37 seconds nine have
        // arrived and nothing is marked; the tenth call, four seconds later, leaves exactly one
        // marked cell.
        List<Integer> pool = notOn(ann, 9);
        pool.add(Integer.parseInt(row1(ann).get(0).getText().toString()));
        setPool(host, pool);
        host.nextButton.performClick();
        idleFor(37);
        assertEquals(9, ann.hostCalledNumbers.size());
        assertTrue(ann.markedCodes.isEmpty());
        idleFor(4);
        assertEquals(10, ann.hostCalledNumbers.size());
        assertEquals(1, ann.markedCodes.size());
    }

    @Test
    public void claimStopsTheHostAndTheWinnerReachesEveryTicket() {
        host90 host = host("Hosty");
        Ticket ann = joined(host, "Ann", 1);
        Ticket bob = joined(host, "Bob", 2);
        host.nextButton.performClick();
        // Five seconds gives one call. Clicking every numbered row-one cell claims the upper line,
        // which stops the host's calls and announces Ann's win to every joined ticket.
        idleFor(5);
        assertEquals("stop", host.nextButton.getText().toString());
        for (Button cell : row1(ann)) cell.performClick();
        idle();
        assertEquals("play", host.nextButton.getText().toString());
        idle();
        for (Ticket t : Arrays.asList(ann, bob)) {
            assertTrue(t.bingoDialog.isShowing());
            assertEquals("Upper Line Gone To Ann", t.bingoMessage.getText().toString());
            t.bingoDialog.dismiss();
        }
        // Bob's upper line is no longer announced nor claimed
        for (Button cell : row1(bob)) cell.performClick();
        idle();
        assertFalse(bob.bingoDialog.isShowing());
        assertEquals("play", host.nextButton.getText().toString());
    }

    @Test
    public void leavingDropsThePlayerOnBothSidesAndKeepsHostListsAligned() {
        host90 host = host("Hosty");
        Ticket ann = joined(host, "Ann", 5);
        bingo75 bob = joinedCard(host, "Bob");
        Ticket cat = joined(host, "Cat", 6);
        // Ann's leaving removes her name and her ticket number at the same index, so the host's
        // lists stay aligned, and her menu title goes back to Join Game.
        ann.onMenuItemClick(ann.leaveItem);
        idle();
        assertEquals("2 Players Connected", host.statusText.getText().toString());
        assertEquals(Arrays.asList("Bob", "Cat"), host.playerNames);
        assertEquals(Arrays.asList("0", "6"), host.ticketNumbers);
        assertEquals("Join Game", ann.joinItem.getTitle().toString());

        bob.onMenuItemClick(bob.leaveItem);
        idle();
        // The card's leaving also lowers the host's count.
        assertEquals("1 Player Connected", host.statusText.getText().toString());

        // a claim from the remaining player carries its own name
        host.nextButton.performClick();
        idleFor(5);
        for (Button cell : row1(cat)) cell.performClick();
        idle();
        assertEquals("Upper Line Gone To Cat", cat.bingoMessage.getText().toString());

        // Ann left: her claim reaches nobody and the host keeps its state
        for (Button cell : row1(ann)) cell.performClick();
        idle();
        assertEquals(Arrays.asList("Cat"), host.playerNames);
        assertEquals("play", host.nextButton.getText().toString());
    }

    @Test
    public void disconnectAllDropsEveryPlayer() {
        host90 host = host("Hosty");
        Ticket ann = joined(host, "Ann", 1);
        bingo75 bob = joinedCard(host, "Bob");
        // disconnectMenuItem drops every player, hides itself and ends advertising. Later calls
        // are still drawn but reach no one, and a new ticket finds no host.
        host.onMenuItemClick(host.disconnectMenuItem);
        idle();
        assertEquals("All Players Disconnected", host.statusText.getText().toString());
        assertTrue(host.playerKeys.isEmpty());
        assertFalse(host.disconnectMenuItem.isVisible());
        // later calls reach no one, and the host no longer advertises
        setPool(host, Arrays.asList(5));
        host.nextButton.performClick();
        idleFor(5);
        assertEquals(1, host.drawnNumbers.size());
        assertTrue(ann.hostCalledNumbers.isEmpty());
        assertTrue(bob.calledNumbers.isEmpty());
        Ticket cat = ticket(3);
        search(cat, "Cat");
        assertTrue(cat.hostNames.isEmpty());
    }

    @Test
    public void lostHostLeavesTheListsAligned() {
        host90 one = host("One");
        host90 two = host("Two");
        Ticket ann = ticket(1);
        search(ann, "Ann");
        assertEquals(Arrays.asList("One", "Two"), ann.hostNames);
        // With two hosts advertising, One switching off removes it from Ann's names and endpoint
        // ids together, so item 0 now requests a connection to Two.
        one.soundSwitch.setChecked(false);
        idle();
        assertEquals("User Lost", ann.joinHint.getText().toString());
        assertEquals(Arrays.asList("Two"), ann.hostNames);
        assertEquals(1, ann.hostEndpointIds.size());
        ann.hostList.performItemClick(null, 0, 0);
        idle();
        assertEquals(code(ann), code(two));
        assertEquals(null, dialogOf(one));
        assertNotEquals(null, dialogOf(two));
    }

    @Test
    public void cardDroppedByItsHostKeepsTheOtherHostListed() {
        host90 alpha = host("Alpha");
        host("Beta");
        bingo75 bob = joinedCard(alpha, "Bob");
        // A card joined to Alpha lists only Beta. When Alpha drops the card, Beta's name and
        // endpoint id must stay, still in step with each other.
        assertEquals(Arrays.asList("Beta"), bob.hostNames);
        alpha.onMenuItemClick(alpha.disconnectMenuItem);
        idle();
        assertEquals(Arrays.asList("Beta"), bob.hostNames);
        assertEquals(1, bob.hostEndpointIds.size());
    }
}
