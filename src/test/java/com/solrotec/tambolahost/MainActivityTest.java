/*
 * Exercises MainActivity, the home screen, through its option dialog. Each home button opens
 * optionsDialog, a radio picks an option, and okButton starts the matching screen with extras that
 * the tests read from the shadow's started intents. Other tests cover the runtime permission
 * request and its result, the files and shared preferences a new game clears or writes, and
 * interstitial ads. InterstitialAd and IronSource expose static available flags that tests set to
 * make an ad ready, which is why noAds clears them after every test.
 */
package com.solrotec.tambolahost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** The home screen's start, new game, resume, host and ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void noAds() {
        // Static flags outlive a test, so they are reset here; otherwise an ad enabled in one test
        // would step in front of the next test's choice.
        InterstitialAd.available = false;
        IronSource.available = false;
    }

    static MainActivity home() {
        // Granting every permission before setup stops the screen from asking for them; the idle
        // that follows runs posted work such as the ad initialization callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a home button, picks an option and confirms; returns the screen started, if any. */
    static Intent choose(MainActivity activity, int buttonId, int option) {
        activity.findViewById(buttonId).performClick();
        int[] radios = {R.id.radioOption1, R.id.radioOption2, R.id.radioOption3};
        // option is 1-based, and 0 clicks no radio, so okButton is pressed with nothing checked.
        if (option > 0) {
            activity.optionsDialog.findViewById(radios[option - 1]).performClick();
        }
        activity.okButton.performClick();
        // An ad can hold back the start, so the looper is idled before the started intent is read;
        // the result is null when nothing started.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startAsksForPermissionsDenialClosesGrantRecreates() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With nothing granted, setup asks for all six permissions in one request.
        assertEquals(6, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // the user grants all six: the recreated screen finds them granted and asks no more
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        // Request code 1 with every result 0 (the granted value) makes the activity recreate
        // itself, so the controller now holds a new instance, and that instance must not be
        // finishing.
        activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS, new int[]{0, 0, 0, 0, 0, 0});
        idle();
        assertNotSame(activity, controller.get());
        activity = controller.get();
        assertFalse(activity.isFinishing());
        // Any denied result, here -1 in the second slot, shows permission_denied and finishes the
        // screen.
        activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS, new int[]{0, -1, 0, 0, 0, 0});
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgainAndAdapterStatusesAreLogged() {
        MainActivity activity = home();
        // home has already granted everything, so no request is recorded.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // AdMob's adapter statuses are logged once initialization completes.
        assertFalse(ShadowLog.getLogsForTag("MyApp").isEmpty());
    }

    @Test
    public void newGameOpensTicketOrCardAndClearsThatModesFiles() throws Exception {
        MainActivity activity = home();
        // Both files are created empty, so the test can see which one a new game deletes.
        for (String name : new String[]{"numberposition1.txt", "numberposition.txt"}) {
            new FileOutputStream(activity.getFileStreamPath(name)).close();
        }
        // Option 1 on the ticket button starts Ticket with a tcnum between 100000 and 1000000,
        // saves that number as text in sharedPrefs, deletes numberposition.txt and leaves
        // numberposition1.txt in place.
        Intent ticket = choose(activity, R.id.ticketButton, 1);
        assertEquals(Ticket.class.getName(), ticket.getComponent().getClassName());
        int number = ticket.getIntExtra("tcnum", 0);
        assertTrue(number >= 100000 && number <= 1000000);
        assertEquals(Integer.toString(number), activity.getSharedPreferences("sharedPrefs", 0).getString("text", ""));
        assertFalse(activity.getFileStreamPath("numberposition.txt").exists());
        assertTrue(activity.getFileStreamPath("numberposition1.txt").exists());

        // Option 3 starts bingo75 with g set to 1 and saves its number as text2 in sharedPrefs2.
        // Option 2 starts a screen with g set to 0 and deletes numberposition1.txt.
        Intent card = choose(activity, R.id.ticketButton, 3);
        assertEquals(bingo75.class.getName(), card.getComponent().getClassName());
        assertEquals(1, card.getIntExtra("g", 0));
        assertEquals(Integer.toString(card.getIntExtra("tcnum", 0)),
                activity.getSharedPreferences("sharedPrefs2", 0).getString("text2", ""));
        assertEquals(0, choose(activity, R.id.ticketButton, 2).getIntExtra("g", -1));
        assertFalse(activity.getFileStreamPath("numberposition1.txt").exists());
    }

    @Test
    public void noOptionCheckedStartsNothingAndClosesTheDialog() {
        MainActivity activity = home();
        // With no radio checked, ok starts nothing but still dismisses the dialog.
        assertNull(choose(activity, R.id.ticketButton, 0));
        assertFalse(activity.optionsDialog.isShowing());
    }

    @Test
    public void resumeReopensTheSavedTicketOrSaysNoneExists() throws Exception {
        MainActivity activity = home();
        // With no saved ticket, option 2 on the bingo button only shows a toast and starts
        // nothing.
        assertNull(choose(activity, R.id.bingoButton, 2));
        assertEquals("No Ticket Exists Generate Ticket", ShadowToast.getTextOfLatestToast());

        // Once text1 in sharedPrefs1 and numberposition1.txt both exist, resume starts bingo75
        // with w set to 1 and tcnum parsed from the saved text, so "123456" becomes 123456.
        activity.getSharedPreferences("sharedPrefs1", 0).edit().putString("text1", "123456").commit();
        new FileOutputStream(activity.getFileStreamPath("numberposition1.txt")).close();
        Intent card = choose(activity, R.id.bingoButton, 2);
        assertEquals(bingo75.class.getName(), card.getComponent().getClassName());
        assertEquals(1, card.getIntExtra("w", 0));
        assertEquals(123456, card.getIntExtra("tcnum", 0));
    }

    @Test
    public void hostOpensHost90WithTheChosenMode() {
        MainActivity activity = home();
        // The host button passes the option number straight through as m.
        for (int option = 1; option <= 3; option++) {
            Intent host = choose(activity, R.id.hostButton, option);
            assertEquals(host90.class.getName(), host.getComponent().getClassName());
            assertEquals(option, host.getIntExtra("m", 0));
        }
    }

    @Test
    public void loadedAdmobAdIsShownFirstAndTheChoiceRunsWhenDismissed() {
        // Making an AdMob ad available before home lets interstitialHelper load during setup.
        InterstitialAd.available = true;
        MainActivity activity = home();
        assertTrue(activity.interstitialHelper.loaded);
        activity.findViewById(R.id.hostButton).performClick();
        activity.radioOption2.performClick();
        activity.okButton.performClick();
        // The ok press shows the ad instead of starting the screen. The choice runs only after the
        // looper delivers the dismissal, and the helper is no longer loaded afterwards.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("m", 0));
        assertFalse(activity.interstitialHelper.loaded);

        // an ad that fails to show still runs the choice and closes the dialog
        activity.interstitialHelper.loaded = true;
        activity.findViewById(R.id.hostButton).performClick();
        activity.okButton.performClick();
        // Calling the saved callback's show failure directly must run the same choice, since the
        // radio picked earlier is still checked, close the dialog and leave the helper unloaded.
        activity.interstitialHelper.interstitialAd.callback.onAdFailedToShowFullScreenContent(new AdError(0, "Ad failed."));
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("m", 0));
        assertFalse(activity.optionsDialog.isShowing());
        assertFalse(activity.interstitialHelper.loaded);
    }

    @Test
    public void readyIronSourceAdIsShownAndTheChoiceRunsWhenClosed() {
        MainActivity activity = home();
        // IronSource is made ready only after home, so the AdMob helper has nothing loaded. The ok
        // press shows the IronSource ad, the choice runs once the close is delivered, and after
        // that no ad is ready.
        IronSource.available = true;
        activity.findViewById(R.id.hostButton).performClick();
        activity.radioOption3.performClick();
        activity.okButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("m", 0));
        assertFalse(IronSource.isInterstitialReady());
    }
}
