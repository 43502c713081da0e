/*
 * Runs two timed flows with one countdown class: the time limit on searching for hosts, and the
 * host's automatic number calling. Each tick copies the remaining time into a field of the target
 * screen. When a joining screen's timer finishes, it stops discovery and offers a retry if no host
 * appeared. When the host's timer finishes, it draws one number, sends it to every player, updates
 * the recent buttons and speaks it. It then starts another four-second timer of the same kind, so
 * numbers keep coming until the pool is empty.
 */
package app.callback;

import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.bingo75;
import com.solrotec.tambolahost.host90;

import base.BaseActivity;
import nearby.Payload;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Countdown with one-second ticks. For a {@link Ticket} ({@code kind} 0) or a
 * {@link bingo75} screen (1) it ends the host search; for a {@link host90}
 * game (any other value) it draws, sends and announces the next number.
 */
public final class GameTimer extends CountDownTimer {
    public final BaseActivity target;
    public final int kind;

    public GameTimer(BaseActivity target, long totalMillis, int kind) {
        // Ticks arrive every 1000 ms, so the stored remaining time is refreshed about once a
        // second.
        super(totalMillis, 1000);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                ((Ticket) target).timeoutMillis = millisUntilFinished;
                break;
            case 1:
                ((bingo75) target).timeoutMillis = millisUntilFinished;
                break;
            default:
                ((host90) target).delayMillis = millisUntilFinished;
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0: {
                Ticket ticket = (Ticket) target;
                ticket.connectionsClient.stopDiscovery();
                if (ticket.hostNames.isEmpty()) {
                    ticket.loadingBar.setVisibility(View.GONE);
                    ticket.joinHint.setText("No Host Found");
                    ticket.joinButton.setText("Retry");
                    ticket.joinButton.setVisibility(View.VISIBLE);
                }
                // The search limit goes back to 30000 ms, so a later search starts with the full
                // time.
                ticket.timeoutMillis = 30000;
                break;
            }
            case 1: {
                bingo75 bingo = (bingo75) target;
                bingo.connectionsClient.stopDiscovery();
                if (bingo.hostNames.isEmpty()) {
                    bingo.joinProgressBar.setVisibility(View.GONE);
                    bingo.joinMessageText.setText("No Host Found");
                    bingo.joinSubmitButton.setText("Retry");
                    bingo.joinSubmitButton.setVisibility(View.VISIBLE);
                }
                bingo.timeoutMillis = 30000;
                break;
            }
            default: {
                host90 host = (host90) target;
                if (host.numbersCalled == 0) {
                    host.numbersCalled++;
                }
                if (host.numberPool.size() != 0) {
                    // Shuffling the pool and taking index 0 draws a random remaining number. That
                    // element stays at index 0 until it is removed below, so every later get(0) is
                    // the drawn number.
                    Collections.shuffle(host.numberPool);
                    host.drawnNumbers.add(host.numberPool.get(0));
                    for (int i = 0; i < host.playerKeys.size(); i++) {
                        String number = Integer.toString(host.numberPool.get(0));
                        String endpointId = host.playerKeys.get(i);
                        host.connectionsClient.sendPayload(endpointId,
                                Payload.fromBytes(number.getBytes(StandardCharsets.UTF_8)));
                    }
                    // At most five recent numbers are kept. With five already present, the oldest
                    // is dropped before the new one is appended, and button i shows entry i,
                    // oldest first.
                    if (host.recentNumbers.size() == 5) {
                        host.recentNumbers.remove(0);
                    }
                    host.recentNumbers.add(host.numberPool.get(0));
                    for (int i = 0; i < host.recentNumbers.size(); i++) {
                        Button recentButton = host.findViewById(host.pickButtonIds[i]);
                        recentButton.setText(Integer.toString(host.recentNumbers.get(i)));
                    }
                    host.pickButton0.setText(Integer.toString(host.numberPool.get(0)));
                    int calledNumber = host.numberPool.get(0);
                    // Phrases are indexed by number minus one, so drawn number 7 reads entry 6.
                    String phrase = host.tambolaPhrases.get(calledNumber - 1);
                    host.calledPhrase = phrase;
                    host.announcement = phrase + "! " + Integer.toString(host.numberPool.get(0));
                    host.calledNumbersText = host.calledNumbersText + host.numberPool.get(0) + ",";
                    // indexOf gives the drawn value's position, 0 here, so this removes the drawn
                    // number and the pool shrinks by one per call.
                    host.numberPool.remove(host.numberPool.indexOf(host.numberPool.get(0)));
                    host.delayMillis = 4000;
                    host.tts.setPitch(1.0f);
                    host.tts.setSpeechRate(0.8333333f);
                    host.tts.speak(host.announcement, TextToSpeech.QUEUE_FLUSH, null);
                    // Each finished timer starts the next one, and the stored timer is replaced.
                    // The chain ends only when the pool is empty and the else branch runs instead.
                    host.countDownTimer = new GameTimer(host, host.delayMillis, 2).start();
                } else {
                    host.nextButton.setText("play");
                    Toast.makeText(host, "Game ended", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
