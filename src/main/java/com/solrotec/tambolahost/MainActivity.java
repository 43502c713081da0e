/*
 * Home screen that starts the ad SDKs, builds an options dialog and sends four buttons to
 * TicketButtonListener with codes 0 to 3. Game launches go through three numbered modes. startGame
 * draws a fresh ticket number and background, stores the number in that mode's SharedPreferences
 * through saveTicketNumber, opens Ticket for mode 1 or bingo75 for modes 2 and 3, and deletes that
 * mode's saved files. startGameFromPrefs reads the stored number back through loadTicketNumber,
 * and openHost passes the mode to host90. onStart asks for the listed permissions whenever one is
 * missing, and a refusal closes the activity.
 */
package com.solrotec.tambolahost;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import base.BaseActivity;

import app.callback.AdapterStatusLogger;
import app.callback.TicketButtonListener;
import callback.InterstitialCallback;
import app.callback.InterstitialAdManager;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import permission.PermissionStatus;

public class MainActivity extends BaseActivity {
    /**
     * Random style from 1 to 7, sent as extra "p".
     */
    public int backgroundStyle;
    /**
     * Shared by startGame, saveTicketNumber, loadTicketNumber and startGameFromPrefs;
     * saveTicketNumber writes whatever this field holds, so it must be set first.
     */
    public int ticketNumber;
    /**
     * Sent as extra "w"; it is set to 1 only on the resume path.
     */
    public int resumeFlag;
    public RadioButton radioOption3;
    public int hostMode;
    public Button bingoButton;
    public RadioButton radioOption2;
    public Button hostButton;
    public RadioButton radioOption1;
    public Dialog optionsDialog;
    public Button okButton;
    public Button ticketButton;
    /**
     * Sent as extra "g": 0 for modes 1 and 2, and 1 for mode 3.
     */
    public int freeSpaceMode;
    public InterstitialAdManager interstitialHelper;
    public int pendingAction;
    public static final String[] PERMISSIONS;

    static {
        // Checked in this order by onStart and requested together as one batch.
        PERMISSIONS = new String[]{Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * Names of the app's private files, read once in onCreate; Arrays.asList wraps that array in a
     * fixed-size list, so later deletions in startGame are not reflected here.
     */
    public List savedFiles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        // Both ad SDKs are started before the interstitial helper below asks for its first ad.
        MobileAds.initialize(getApplicationContext(), new AdapterStatusLogger());

        hostButton = findViewById(R.id.hostButton);
        ticketButton = findViewById(R.id.ticketButton);
        bingoButton = findViewById(R.id.bingoButton);
        optionsDialog = new Dialog(this);
        optionsDialog.setContentView(R.layout.options_dialog);
        radioOption1 = optionsDialog.findViewById(R.id.radioOption1);
        radioOption2 = optionsDialog.findViewById(R.id.radioOption2);
        radioOption3 = optionsDialog.findViewById(R.id.radioOption3);
        okButton = optionsDialog.findViewById(R.id.okButton);
        interstitialHelper = new InterstitialAdManager();
        // The helper's ad slot and loaded flag are cleared explicitly before loadAd is called.
        interstitialHelper.interstitialAd = null;
        interstitialHelper.loaded = false;
        interstitialHelper.loadAd(this);
        IronSource.loadInterstitial();

        savedFiles = Arrays.asList(getApplicationContext().fileList());
        IronSource.setInterstitialListener(new InterstitialCallback(this));
        // All four buttons share one listener class; the second argument, 0 to 3, tells apart
        // which button was pressed.
        ticketButton.setOnClickListener(new TicketButtonListener(this, 0));
        bingoButton.setOnClickListener(new TicketButtonListener(this, 1));
        okButton.setOnClickListener(new TicketButtonListener(this, 2));
        hostButton.setOnClickListener(new TicketButtonListener(this, 3));
    }


    @Override
    public final void onStart() {
        super.onStart();
        for (String permission : PERMISSIONS) {
            // Stops at the first permission not reported as granted and asks for all of them at
            // once. Request code 1 is the one onRequestPermissionsResult handles.
            if (PermissionStatus.check(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, 1);
                return;
            }
        }
    }

    /**
     * Modes 1 to 3 each own a prefs file and a set of three files: no suffix for mode 1, suffix 1
     * for mode 2 and suffix 2 for mode 3. Any other mode does nothing.
     */
    public final void startGame(int mode) {
        switch (mode) {
            case 1:
                // nextInt(7) gives 0 to 6, so backgroundStyle is 1 to 7.
                backgroundStyle = new Random().nextInt(7) + 1;
                // nextInt(900001) gives 0 to 900000, so the ticket number runs from 100000 to
                // 1000000 inclusive.
                ticketNumber = new Random().nextInt(900001) + 100000;
                freeSpaceMode = 0;
                // Saved before the launch so that startGameFromPrefs can later reopen the same
                // ticket number for this mode.
                saveTicketNumber(mode);
                Intent intent1 = new Intent(MainActivity.this, Ticket.class);
                intent1.putExtra("tcnum", ticketNumber);
                intent1.putExtra("p", backgroundStyle);
                intent1.putExtra("g", freeSpaceMode);
                startActivity(intent1);
                // startActivity only queues the launch, so these deletes run before Ticket is
                // created.
                getApplicationContext().deleteFile("numberposition.txt");
                getApplicationContext().deleteFile("numbers.txt");
                getApplicationContext().deleteFile("numberselected.txt");
                return;
            case 2:
                backgroundStyle = new Random().nextInt(7) + 1;
                ticketNumber = new Random().nextInt(900001) + 100000;
                freeSpaceMode = 0;
                saveTicketNumber(mode);
                Intent intent2 = new Intent(MainActivity.this, bingo75.class);
                intent2.putExtra("tcnum", ticketNumber);
                intent2.putExtra("p", backgroundStyle);
                intent2.putExtra("g", freeSpaceMode);
                startActivity(intent2);
                getApplicationContext().deleteFile("numberposition1.txt");
                getApplicationContext().deleteFile("numbers1.txt");
                getApplicationContext().deleteFile("numberselected1.txt");
                return;
            case 3:
                backgroundStyle = new Random().nextInt(7) + 1;
                ticketNumber = new Random().nextInt(900001) + 100000;
                // Mode 3 differs from mode 2 only in freeSpaceMode 1 and in its file suffix.
                freeSpaceMode = 1;
                saveTicketNumber(mode);
                Intent intent3 = new Intent(MainActivity.this, bingo75.class);
                intent3.putExtra("tcnum", ticketNumber);
                intent3.putExtra("p", backgroundStyle);
                intent3.putExtra("g", freeSpaceMode);
                startActivity(intent3);
                getApplicationContext().deleteFile("numberposition2.txt");
                getApplicationContext().deleteFile("numbers2.txt");
                getApplicationContext().deleteFile("numberselected2.txt");
                return;
            default:
                return;
        }
    }

    /**
     * Reads the string that saveTicketNumber stored for the same mode, under the matching file and
     * key. With nothing saved yet, the default "100" gives 100. For any other mode, the field is
     * returned unchanged.
     */
    public final int loadTicketNumber(int mode) {
        switch (mode) {
            case 1:
                ticketNumber = Integer.parseInt(getSharedPreferences("sharedPrefs", MODE_PRIVATE).getString("text", "100"));
                break;
            case 2:
                ticketNumber = Integer.parseInt(getSharedPreferences("sharedPrefs1", MODE_PRIVATE).getString("text1", "100"));
                break;
            case 3:
                ticketNumber = Integer.parseInt(getSharedPreferences("sharedPrefs2", MODE_PRIVATE).getString("text2", "100"));
                break;
        }
        return ticketNumber;
    }

    /**
     * Resumes with the saved ticket number, a new random backgroundStyle and "w" set to 1.
     */
    public final void startGameFromPrefs(int mode) {
        // Unlike startGame, no prefs are written and no files are deleted, so the stored number
        // and the mode's files are left as they were.
        Intent intent;
        switch (mode) {
            case 1:
                backgroundStyle = new Random().nextInt(7) + 1;
                freeSpaceMode = 0;
                resumeFlag = 1;
                ticketNumber = loadTicketNumber(mode);
                intent = new Intent(MainActivity.this, Ticket.class);
                break;
            case 2:
                backgroundStyle = new Random().nextInt(7) + 1;
                freeSpaceMode = 0;
                resumeFlag = 1;
                ticketNumber = loadTicketNumber(mode);
                intent = new Intent(MainActivity.this, bingo75.class);
                intent.putExtra("w", resumeFlag);
                intent.putExtra("tcnum", ticketNumber);
                intent.putExtra("p", backgroundStyle);
                startActivity(intent);
                return;
            case 3:
                backgroundStyle = new Random().nextInt(7) + 1;
                resumeFlag = 1;
                freeSpaceMode = 1;
                ticketNumber = loadTicketNumber(mode);
                intent = new Intent(MainActivity.this, bingo75.class);
                break;
            default:
                return;
        }
        // Shared tail for modes 1 and 3, which sends all four extras together.
        intent.putExtra("w", resumeFlag);
        intent.putExtra("tcnum", ticketNumber);
        intent.putExtra("p", backgroundStyle);
        intent.putExtra("g", freeSpaceMode);
        startActivity(intent);
    }

    /**
     * The prefs file and key for each mode must match those read in loadTicketNumber. apply writes
     * in the background, and other modes return before any editor is created.
     */
    public final void saveTicketNumber(int mode) {
        SharedPreferences.Editor editor;
        switch (mode) {
            case 1:
                editor = getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
                editor.putString("text", Integer.toString(ticketNumber));
                break;
            case 2:
                editor = getSharedPreferences("sharedPrefs1", MODE_PRIVATE).edit();
                editor.putString("text1", Integer.toString(ticketNumber));
                break;
            case 3:
                editor = getSharedPreferences("sharedPrefs2", MODE_PRIVATE).edit();
                editor.putString("text2", Integer.toString(ticketNumber));
                break;
            default:
                return;
        }
        editor.apply();
    }

    /**
     * All three modes open host90 and differ only in the "m" extra, which equals the mode; any
     * other value opens nothing.
     */
    public final void openHost(int mode) {
        Intent intent;
        switch (mode) {
            case 1:
                hostMode = 1;
                intent = new Intent(MainActivity.this, host90.class);
                break;
            case 2:
                hostMode = 2;
                intent = new Intent(MainActivity.this, host90.class);
                break;
            case 3:
                hostMode = 3;
                intent = new Intent(MainActivity.this, host90.class);
                break;
            default:
                return;
        }
        intent.putExtra("m", hostMode);
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Forwards the pause to IronSource; onResume forwards the matching resume.
        IronSource.onPause(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one used in onStart, is handled here.
        if (requestCode != 1) {
            return;
        }
        // any denied permission closes the app
        for (int result : grantResults) {
            // An empty result array, as from a cancelled request, falls through to recreate().
            if (result == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        // With every permission granted, recreate rebuilds the activity, so onCreate and onStart
        // run again and onStart checks the permissions once more.
        recreate();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
