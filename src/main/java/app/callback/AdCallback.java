/*
 * Runs the options-dialog action after an interstitial ad closes, with behaviour chosen by `mode`.
 * In mode 0 the owner is `MainActivity`: dismissal, or any failure to show, reads `pendingAction`
 * and the checked radio option to start a new game, start from a saved ticket file, or open
 * hosting. It then closes the dialog and clears the helper's `loaded` flag. In mode 1 the owner is
 * an `InterstitialLoadCallback`, and showing the ad drops its owner's `interstitialAd` reference.
 */
package app.callback;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrotec.tambolahost.MainActivity;

/**
 * Interstitial ads full screen callback listener.
 */
public final class AdCallback extends FullScreenContentCallback {
    /**
     * Its type must match `mode`: `MainActivity` for 0 and `InterstitialLoadCallback` for 1, or
     * the casts below throw `ClassCastException`.
     */
    public final Object owner;
    public final int mode;
    public AdCallback(Object owner,int mode) {
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
      // Mode 0 repeats the dispatch the dialog's confirm button runs when no ad is shown, so the
      // user's choice still runs, just after the ad.
      switch (mode){
          case 0:{
              super.onAdDismissedFullScreenContent();
              MainActivity activity = (MainActivity) owner;
              // 1 is a new game, 2 a saved ticket, 3 hosting; any other value runs nothing but
              // still dismisses the dialog.
              if (activity.pendingAction == 1) {
                  if (activity.radioOption1.isChecked()) {
                      activity.startGame(1);
                  } else if (activity.radioOption2.isChecked()) {
                      activity.startGame(2);
                  } else if (activity.radioOption3.isChecked()) {
                      activity.startGame(3);
                  }
              } else if (activity.pendingAction == 2) {
                  // Slots 1, 2 and 3 need `numberposition.txt`, `numberposition1.txt` and
                  // `numberposition2.txt` in `savedFiles`; a missing file or no checked option
                  // gives the toast instead.
                  if (activity.radioOption1.isChecked()&& activity.savedFiles.contains("numberposition.txt") ) {
                      activity.startGameFromPrefs(1);
                  } else if (activity.radioOption2.isChecked()&& activity.savedFiles.contains("numberposition1.txt") ) {

                      activity.startGameFromPrefs(2);

                  } else if (activity.radioOption3.isChecked() && activity.savedFiles.contains("numberposition2.txt")) {
                      activity.startGameFromPrefs(3);

                  } else {
                      Toast.makeText(activity, "No Ticket Exists Generate Ticket", Toast.LENGTH_SHORT).show();
                  }
              } else if (activity.pendingAction == 3) {
                  if (activity.radioOption1.isChecked()) {
                      activity.openHost(1);
                  } else if (activity.radioOption2.isChecked()) {
                      activity.openHost(2);
                  } else if (activity.radioOption3.isChecked()) {
                      activity.openHost(3);
                  }
              }
              activity.optionsDialog.dismiss();
              // With `loaded` false, the next confirm press will not try to show this ad again.
              activity.interstitialHelper.loaded=false;
              break;
          }
          default:{
              Log.d("TAG", "The ad was dismissed.");
              break;
          }
      }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError){
        switch (mode){
            case 1:{
                Log.d("TAG", "The ad failed to show.");
                break;
            }
            default:{
                super.onAdFailedToShowFullScreenContent(adError);
                // An ad that cannot show still runs the chosen action and closes the dialog, as a
                // dismissed one does.
                onAdDismissedFullScreenContent();
                break;
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (mode){
            case 1:{
                // In mode 1 the owner is the load callback, whose own owner holds the ad that was
                // just shown.
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) owner;
                loadCallback.owner.interstitialAd = null;
                Log.d("TAG", "The ad was shown.");
                break;
            }
            default:{
                super.onAdShowedFullScreenContent();
                break;
            }
        }
    }
}
