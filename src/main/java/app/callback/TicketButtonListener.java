/*
 * Handles the main screen's buttons and the options dialog's confirm button, with the role fixed
 * by `mode`. Modes 0, 1 and any other value except 2 start an ad load, record `pendingAction` as
 * 1, 2 or 3, and show the options dialog. Mode 2 then shows a loaded interstitial with an
 * `AdCallback` that runs the choice on dismissal. Otherwise it shows an IronSource interstitial if
 * one is ready, and failing both it runs the choice at once and closes the dialog.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.solrotec.tambolahost.MainActivity;

import java.util.Arrays;

/**
 * Click handler for the main screen buttons and the options dialog.
 */
public final class TicketButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * 0 is a new game, 1 a saved game, 2 dialog confirm, and any other value hosting.
     */
    public final int mode;
    public TicketButtonListener(MainActivity activity, int mode){
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void onClick(View clickedButton) {
        switch (mode) {
            case 0: {
            // With no interstitial held, a load is requested; with one held, IronSource is asked
            // to load if it is not ready, giving a second ad source by confirm time.
            if (activity.interstitialHelper.interstitialAd == null)
                activity.interstitialHelper.loadAd(activity.getBaseContext());
            else{
                boolean isReady = IronSource.isInterstitialReady();
                if (!isReady) IronSource.loadInterstitial();
            }

            // show() does not block, so setting pendingAction after it still happens before any
            // confirm press.
            activity.optionsDialog.show();
            activity.pendingAction=1;
            break;
        }
            case 1: {
                // Re-read each time, so confirm checks the ticket files currently in the app's
                // internal storage.
                activity.savedFiles= Arrays.asList(activity.getApplicationContext().fileList());
                if (activity.interstitialHelper.interstitialAd == null)
                    activity.interstitialHelper.loadAd(activity.getBaseContext());
                else {
                    boolean isReady = IronSource.isInterstitialReady();
                    if (!isReady) IronSource.loadInterstitial();
                }

                activity.pendingAction=2;
                activity.optionsDialog.show();
                break;
            }
            // Confirm the options dialog: show an ad first if one is ready, else run the chosen action.
            case 2: {
                // Gated on `loaded` rather than a non-null ad; `AdCallback` clears it after
                // dismissal.
                if (activity.interstitialHelper.loaded) {
                    activity.interstitialHelper.interstitialAd.show(activity);

                    // Ad callbacks arrive later on the main thread, so attaching the callback
                    // right after `show()` still receives the dismissal.
                    activity.interstitialHelper.interstitialAd.setFullScreenContentCallback(new AdCallback(activity, 0));
                }else if(IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();

                }else{
                        // Same dispatch as `AdCallback` mode 0. For example, with `pendingAction`
                        // 2, option 2 checked and `numberposition1.txt` absent, it shows the toast
                        // and still dismisses the dialog.
                        if (activity.pendingAction == 1) {
                            if (activity.radioOption1.isChecked()) {
                                activity.startGame(1);
                            } else if (activity.radioOption2.isChecked()) {
                                activity.startGame(2);
                            } else if (activity.radioOption3.isChecked()) {
                                activity.startGame(3);
                            }
                        } else if (activity.pendingAction == 2) {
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

                }
            break;
        }

            default: {

        if (activity.interstitialHelper.interstitialAd == null)
            activity.interstitialHelper.loadAd(activity.getBaseContext());
        else{
            boolean isReady = IronSource.isInterstitialReady();
            if (!isReady) IronSource.loadInterstitial();
        }

        // Hosting runs through the same ad-then-dialog path, with action code 3.
        activity.pendingAction=3;
        activity.optionsDialog.show();
        break;
    }
        }
    }
}
