/*
 * Handles host90 button taps chosen by type. Type 0 toggles automatic number calling driven by a
 * GameTimer, type 1 takes the typed host name and starts advertising, and any other type opens
 * Board with the drawn numbers and game mode.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.solrotec.tambolahost.Board;
import com.solrotec.tambolahost.host90;

public final class HostClickListener implements View.OnClickListener{

    public final host90 owner;
    public final int type;

    public HostClickListener(host90 owner, int type){
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type){
            case 0:{
                // numbersCalled works as the running flag here: 0 starts calling, and any other
                // value stops it.
                if (this.owner.numbersCalled == 0){
                    if (this.owner.playerKeys.isEmpty()){
                        // The status line is cleared only with no players connected, so a shown
                        // player count is kept.
                        this.owner.statusText.setText(null);
                        this.owner.statusImage.setVisibility(View.GONE);
                    }
                    this.owner.soundSwitch.setChecked(false);
                    // The timer is kept in countDownTimer so the stop branch can cancel the same
                    // instance.
                    this.owner.countDownTimer = new GameTimer(this.owner, this.owner.delayMillis, 2).start();
                    // Set at once, so a tap before the first number is drawn stops this timer.
                    this.owner.numbersCalled = 1;
                    this.owner.nextButton.setText("stop");
                }else{
                    this.owner.countDownTimer.cancel();
                    // Resetting numbersCalled to 0 lets the next tap start a new timer.
                    this.owner.nextButton.setText("play");
                    this.owner.numbersCalled = 0;
                }
                break;
            }

            case 1:{
                // hostName is read before startAdvertising, which runs after it.
                this.owner.hostName = this.owner.dialogEditText.getText().toString();
                host90.startAdvertising(this.owner);
                this.owner.hostNameDialog.dismiss();
                break;
            }
             default:{
                 Intent intent = new Intent(this.owner, Board.class);
                 // drawnNumbers and gameMode travel as the "list" and "m" extras of the Board
                 // intent.
                 intent.putExtra("list" , this.owner.drawnNumbers);
                 intent.putExtra( "m", this.owner.gameMode);
                 this.owner.startActivity(intent);
                break;
             }

        }
    }
}
