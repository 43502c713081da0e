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
import java.util.ArrayList;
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
                Ticket ct = (Ticket) target;
                ct.connectionsClient.stopDiscovery();
                if (ct.hostNames.isEmpty()) {
                    ct.loadingBar.setVisibility(View.GONE);
                    ct.joinHint.setText("No Host Found");
                    ct.joinButton.setText("Retry");
                    ct.joinButton.setVisibility(View.VISIBLE);
                }
                ct.timeoutMillis = 30000;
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
                    Collections.shuffle(host.numberPool);
                    host.numberPool.get(0);
                    host.drawnNumbers.add(host.numberPool.get(0));
                    for (int pointer = 0; pointer < host.playerKeys.size(); pointer++) {
                        String build = Integer.toString(host.numberPool.get(0));
                        String keyValue = host.playerKeys.get(pointer);
                        host.connectionsClient.sendPayload(keyValue,
                                Payload.fromBytes(build.getBytes(StandardCharsets.UTF_8)));
                    }
                    if (host.recentNumbers.size() == 5) {
                        host.recentNumbers.remove(0);
                    }
                    host.recentNumbers.add(host.numberPool.get(0));
                    for (int pointer1 = 0; pointer1 < host.recentNumbers.size(); pointer1++) {
                        Button build1 = host.findViewById(host.pickButtonIds[pointer1]);
                        build1.setText(Integer.toString(host.recentNumbers.get(pointer1)));
                    }
                    host.pickButton0.setText(Integer.toString(host.numberPool.get(0)));
                    int gamePick = host.numberPool.get(0);
                    String grabPick = host.tambolaPhrases.get(gamePick - 1);
                    host.calledPhrase = grabPick;
                    String configure = grabPick + "! " + Integer.toString(host.numberPool.get(0));
                    String concat = host.calledNumbersText + host.numberPool.get(0) + ",";
                    host.announcement = configure;
                    host.calledNumbersText = concat;
                    ArrayList<Integer> tamPops = host.numberPool;
                    tamPops.remove(tamPops.indexOf(tamPops.get(0)));
                    host.delayMillis = 4000;
                    float testPoint = 1.0f;
                    if (testPoint < 0.1) {
                        testPoint = 0.1f;
                    }
                    float testPointTwo = 0.8333333f;
                    if (testPointTwo < 0.1) {
                        testPointTwo = 0.1f;
                    }
                    host.tts.setPitch(testPoint);
                    host.tts.setSpeechRate(testPointTwo);
                    host.tts.speak(host.announcement, TextToSpeech.QUEUE_FLUSH, null);
                    host.countDownTimer = new GameTimer(host, host.delayMillis, 2).start();
                } else {
                    host.nextButton.setText("play");
                    Toast.makeText(host, "Game ended", 1).show();
                }
                break;
            }
        }
    }
}
