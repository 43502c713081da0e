/*
 * Drives the host90 screen under Robolectric. Each test builds a fresh screen through open with a
 * chosen m extra, clicks its controls, and advances the paused main looper with seconds so that
 * timed calls fire in a fixed order. The tests cover the draw timer and its stop, the Board and
 * players_list screens the host starts (read back from the intents the shadow activity records),
 * the new-game reset of the number pool, and the menu's share, rate and host-name actions.
 */
package com.solrotec.tambolahost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;

/** The host screen, its board and its players list. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    /**
     * Runs the create, start and resume steps through setup with the m extra set. The pool sizes
     * checked below show that 1 gives a 90-number game and 2 gives a 75-number game.
     */
    static host90 open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), host90.class).putExtra("m", mode);
        return Robolectric.buildActivity(host90.class, intent).setup().get();
    }

    /**
     * The main looper is paused, so posted callbacks run only when this moves virtual time
     * forward; idleFor runs, in order, every task that falls due within the span.
     */
    static void seconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void playCallsEveryFourSecondsUntilNoNumberIsLeft() {
        host90 host = open(2);
        host.nextButton.performClick();
        assertEquals("stop", host.nextButton.getText().toString());
        // The first number arrives only after a full four seconds, so the click posts the first
        // draw with a delay rather than drawing at once.
        seconds(4);
        assertEquals(1, host.drawnNumbers.size());
        int first = host.drawnNumbers.get(0);
        assertEquals(Integer.toString(first), host.pickButton0.getText().toString());
        assertEquals(Integer.toString(first), host.pickButton1.getText().toString());
        // Speech gets the phrase at index first minus one, then "! " and the number; for 12 that
        // is the phrase at index 11 followed by "! 12".
        assertEquals(host.tambolaPhrases.get(first - 1) + "! " + first,
                shadowOf(host.tts).getLastSpokenText());
        // Six more ticks make seven draws, but the recent list keeps only five, and pickButton5
        // shows the seventh draw, which is drawnNumbers index 6.
        seconds(4 * 6);
        assertEquals(7, host.drawnNumbers.size());
        assertEquals(5, host.recentNumbers.size());
        assertEquals(Integer.toString(host.drawnNumbers.get(6)), host.pickButton5.getText().toString());

        // 300 more seconds is 75 ticks, enough for the remaining 68 calls. The timer must end by
        // itself when the 75-number pool is empty, with no repeats and no value outside 1 to 75.
        seconds(4 * 75);
        assertEquals(75, host.drawnNumbers.size());
        assertEquals(75, new HashSet<>(host.drawnNumbers).size());
        assertTrue(host.drawnNumbers.stream().allMatch(n -> n >= 1 && n <= 75));
        assertEquals("play", host.nextButton.getText().toString());
        assertEquals("Game ended", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopCancelsTheCalls() {
        host90 host = open(1);
        host.nextButton.performClick();
        seconds(4);
        // After one draw, stop must cancel the pending callback, so forty more seconds (ten ticks)
        // add nothing.
        host.nextButton.performClick();
        assertEquals("play", host.nextButton.getText().toString());
        seconds(40);
        assertEquals(1, host.drawnNumbers.size());

        // a stop before the first number is drawn leaves no timer running
        host.nextButton.performClick();
        // Two seconds is less than one tick, so this stop lands before any draw and must still
        // cancel the callback that is already posted.
        seconds(2);
        host.nextButton.performClick();
        assertEquals("play", host.nextButton.getText().toString());
        seconds(40);
        assertEquals(1, host.drawnNumbers.size());
    }

    @Test
    public void infoOpensTheBoardWithTheCalledNumbersMarked() {
        // Mode 3 with twelve seconds gives three draws before the board opens.
        host90 host = open(3);
        host.nextButton.performClick();
        seconds(12);
        host.infoButton.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        Board board = Robolectric.buildActivity(Board.class, intent).setup().get();
        // A called number's button carries a foreground marker, buttons 1 to 75 show their number,
        // and buttons 76 to 80 are blank in this mode; the control layout is hidden.
        for (int i = 0; i < 80; i++) {
            Button button = board.findViewById(board.buttonIds[i]);
            assertEquals(host.drawnNumbers.contains(i + 1), button.getForeground() != null);
            assertEquals(i < 75 ? Integer.toString(i + 1) : "", button.getText().toString());
        }
        assertEquals(View.GONE, board.controlLayout.getVisibility());

        // Reusing the same intent with m set to 1 shows the control layout and labels the
        // ninetieth button 90.
        intent.putExtra("m", 1);
        Board full = Robolectric.buildActivity(Board.class, intent).setup().get();
        assertEquals(View.VISIBLE, full.controlLayout.getVisibility());
        assertEquals("90", ((Button) full.findViewById(full.buttonIds[89])).getText().toString());
    }

    @Test
    public void newGameRefillsTheModesOwnNumbers() {
        // new_game after two draws must empty drawnNumbers, refill the pool to 75 for mode 2,
        // blank the pick buttons and set the button back to play.
        host90 host = open(2);
        host.nextButton.performClick();
        seconds(8);
        host.onMenuItemClick(new RoboMenuItem(R.id.new_game));
        assertTrue(host.drawnNumbers.isEmpty());
        assertEquals(75, host.numberPool.size());
        assertEquals("", host.pickButton0.getText().toString());
        assertEquals("play", host.nextButton.getText().toString());

        // A mode 1 host refills to 90, so the refill size follows the mode.
        host90 full = open(1);
        full.onMenuItemClick(new RoboMenuItem(R.id.new_game));
        assertEquals(90, full.numberPool.size());
    }

    @Test
    public void playersListSharesRatesAndHostName() {
        host90 host = open(1);
        // A name and ticket number added straight to the host's lists take the place of a joined
        // player; list_of_players hands both lists on, and the adapter's first row shows them.
        host.playerNames.add("Asha");
        host.ticketNumbers.add("345678");
        host.onMenuItemClick(new RoboMenuItem(R.id.list_of_players));
        Intent intent = shadowOf(host).getNextStartedActivity();
        players_list list = Robolectric.buildActivity(players_list.class, intent).setup().get();
        ListView view = list.playerList;
        View row = view.getAdapter().getView(0, null, view);
        assertEquals("Asha", ((TextView) row.findViewById(R.id.label_view)).getText().toString());
        assertEquals("345678", ((TextView) row.findViewById(R.id.detail_view)).getText().toString());

        // share starts a chooser and rate starts an ACTION_VIEW intent; only the actions are
        // checked.
        host.onMenuItemClick(new RoboMenuItem(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host).getNextStartedActivity().getAction());
        host.onMenuItemClick(new RoboMenuItem(R.id.rate));
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());

        // Turning soundSwitch on with no host name set shows the name dialog and starts nothing,
        // and hostName stays empty until the dialog is confirmed.
        host.soundSwitch.setChecked(true);
        assertTrue(host.hostNameDialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotNull(host.dialogEditText);
        assertFalse(host.hostName.length() > 0);
    }
}
