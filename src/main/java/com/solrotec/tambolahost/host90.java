/*
 * Runs the host screen of a number-calling game (75 or 90 numbers) and lets nearby players join
 * over the connections client. onCreate binds the views, reads the game mode from extra "m", fills
 * the number pool and a 90-entry phrase list, and wires the buttons, the sound switch and
 * text-to-speech. The button, switch and speech listeners each receive this activity, and the
 * fields are public so they can read and change the shared game and player state. startAdvertising
 * publishes the host under hostName and routes connection events to connectionListener. The popup
 * menu lists players, disconnects everyone, resets the game, or shares and rates.
 */
package com.solrotec.tambolahost;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.common.api.internal.TaskApiCall;

import base.BaseActivity;
import base.MenuButtonListener;

import app.callback.ConnectionLifecycleListener;
import app.callback.HostClickListener;
import app.callback.HostToggleListener;
import app.callback.PayloadHandler;
import app.callback.TtsInitListener;

import advertising.AdvertiseOptions;
import advertising.AdvertisingParams;
import advertising.AdvertisingRegistration;
import advertising.ConnectionListener;
import connection.ConnectionStrategy;

import remote.EndpointCall;

import connections.ConnectionsProvider;

import holder.ListenerHandle;

import nearby.ClientTaskListener;
import nearby.ConnectionCallbackAdapter;
import nearby.ConnectionsClient;
import nearby.NearbyFeatures;

import resources.DrawableLoader;

import java.util.ArrayList;

public class host90 extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    public static final int defaultMode = 0;
    public CountDownTimer countDownTimer;
    public Button nextButton, menuButton, pickButton1, pickButton2, pickButton3, pickButton4, pickButton5, pickButton0, dialogOkButton;
    public MenuItem playersMenuItem, disconnectMenuItem;
    public ImageView statusImage;
    public EditText dialogEditText;
    public TextView statusText;
    public SwitchCompat soundSwitch;
    public Dialog hostNameDialog;
    public TextToSpeech tts;
    public int gameMode;
    /**
     * onCreate fills this with every number of the chosen range; the new-game menu item rebuilds
     * it and empties drawnNumbers and recentNumbers with it.
     */
    public final ArrayList<Integer> numberPool = new ArrayList<>();
    public final ArrayList<Integer> drawnNumbers = new ArrayList<>();
    public final ArrayList<Integer> recentNumbers = new ArrayList<>();
    /**
     * Filled in onCreate with 90 phrases in ascending number order, so number n sits at index n−1
     * (index 0 is "Lone ranger", index 89 "Top of the house"); all 90 are loaded even in the
     * 75-number mode.
     */
    public final ArrayList<String> tambolaPhrases = new ArrayList<>();
    /**
     * Index-aligned with playerKeys: getPlayerName finds an endpoint's position in playerKeys and
     * reads the name at that same position, so both lists must grow and shrink together.
     */
    public final ArrayList<String> playerNames = new ArrayList<>();
    /**
     * Sent with playerNames to the players list screen under key "tcn"; the disconnect-all item
     * clears playerNames and playerKeys but leaves this list as it is.
     */
    public final ArrayList<String> ticketNumbers = new ArrayList<>();
    public long delayMillis = 4000L;
    public String calledNumbersText = "", calledPhrase;
    public int numbersCalled = 0;
    /**
     * Holds the ids of pick buttons 1 to 5 only; pick_button0 is not in this array.
     */
    public final int[] pickButtonIds = {R.id.pick_button1, R.id.pick_button2, R.id.pick_button3, R.id.pick_button4, R.id.pick_button5};
    public boolean gameStarted = false;
    // Set by "tn": the next message from a player is its ticket number.
    public boolean awaitingTicketNumber;
    public Button infoButton;
    public ConnectionsClient connectionsClient;
    public final ArrayList<String> playerKeys = new ArrayList<>();
    public String hostName = "", announcement;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_game);


        pickButton1 = findViewById(R.id.pick_button1);
        pickButton2 = findViewById(R.id.pick_button2);
        pickButton3 = findViewById(R.id.pick_button3);
        pickButton4 = findViewById(R.id.pick_button4);
        pickButton5 = findViewById(R.id.pick_button5);
        pickButton0 = findViewById(R.id.pick_button0);
        nextButton = findViewById(R.id.next_button);
        statusText = findViewById(R.id.status_text);
        soundSwitch = findViewById(R.id.swtch);
        statusImage = findViewById(R.id.status_image);
        infoButton = findViewById(R.id.info_button);
        hostNameDialog = new Dialog(this);
        hostNameDialog.setContentView(R.layout.host_name_dialog);
        dialogOkButton = hostNameDialog.findViewById(R.id.ok_button);
        dialogEditText = hostNameDialog.findViewById(R.id.edit_text);
        menuButton = findViewById(R.id.menu_button);


        Intent intent = getIntent();
        // getInt returns 0 when "m" is absent, which selects the 75-number range; getExtras()
        // returns null if the intent has no extras at all, and this call then throws.
        gameMode = intent.getExtras().getInt("m");

        // Kept in a field because startAdvertising and the disconnect-all menu item both act
        // through this same client.
        connectionsClient = ConnectionsProvider.getClient(this);

        PopupMenu popupMenu = new PopupMenu(this, menuButton);

        // The popup reports clicks to onMenuItemClick below; menuButton gets a MenuButtonListener
        // holding this popup.
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.host_menu);

        playersMenuItem = popupMenu.getMenu().findItem(R.id.list_of_players);
        // These two items are looked up once so that disconnect-all can hide them later.
        disconnectMenuItem = popupMenu.getMenu().findItem(R.id.all_disconnect);

        // The loop bound is exclusive: mode 1 gives 1..90 and any other mode gives 1..75.
        int maxNumber = gameMode == 1 ? 91 : 76;
        for (int i = 1; i < maxNumber; i++) {
            numberPool.add(i);
        }

        tambolaPhrases.add("Lone ranger");
        tambolaPhrases.add("One little duck");
        tambolaPhrases.add("Happy family");
        tambolaPhrases.add("Murgi chor");
        tambolaPhrases.add("Hum paanch");
        tambolaPhrases.add("Bottom heavy");
        tambolaPhrases.add("Lucky no. Seven");
        tambolaPhrases.add("One fat major");
        tambolaPhrases.add("You are mine");
        tambolaPhrases.add("A big fat hen");
        tambolaPhrases.add("Two heavenly legs");
        tambolaPhrases.add("One dozen");
        tambolaPhrases.add("Bakers dozen");
        tambolaPhrases.add("Valentine’s Day");
        tambolaPhrases.add("Yet to be kissed");
        tambolaPhrases.add("Sweet sixteen");
        tambolaPhrases.add("Dancing Queen");
        tambolaPhrases.add("Voting age");
        tambolaPhrases.add("Last of the teens");
        tambolaPhrases.add("One score");
        tambolaPhrases.add("President’s salute");
        tambolaPhrases.add("Two little ducks");
        tambolaPhrases.add("You and me");
        tambolaPhrases.add("Two dozen");
        tambolaPhrases.add("Quarter");
        tambolaPhrases.add("Republic Day");
        tambolaPhrases.add("Gateway to heaven");
        tambolaPhrases.add("Duck and its mate");
        tambolaPhrases.add("In your prime");
        tambolaPhrases.add("Women get flirty at 30");
        tambolaPhrases.add("Time for fun");
        tambolaPhrases.add("Mouth Full");
        tambolaPhrases.add("All the 3s");
        tambolaPhrases.add("Dil mange more");
        tambolaPhrases.add("Flirty wife");
        tambolaPhrases.add("Popular size");
        tambolaPhrases.add("Mixed luck");
        tambolaPhrases.add("Oversize");
        tambolaPhrases.add("Watch your waistline");
        tambolaPhrases.add("Naughty");
        tambolaPhrases.add("Life’s begun at");
        tambolaPhrases.add("Quit India Movement");
        tambolaPhrases.add("Pain in the knee");
        tambolaPhrases.add("All the fours");
        tambolaPhrases.add("Halfway there");
        tambolaPhrases.add("Up to tricks");
        tambolaPhrases.add("Year of Independence");
        tambolaPhrases.add("Four dozen");
        tambolaPhrases.add("Rise and shine");
        tambolaPhrases.add("Half a century");
        tambolaPhrases.add("Charity begins at");
        tambolaPhrases.add("Pack of cards");
        tambolaPhrases.add("Stuck in a tree");
        tambolaPhrases.add("Clean the floor");
        tambolaPhrases.add("All the fives");
        tambolaPhrases.add("Pick up sticks");
        tambolaPhrases.add("Mutiny Year");
        tambolaPhrases.add("Make them wait");
        tambolaPhrases.add("Just retired");
        tambolaPhrases.add("Five dozen");
        tambolaPhrases.add("Bakers bun");
        tambolaPhrases.add("Turn the screw");
        tambolaPhrases.add("Tickle me");
        tambolaPhrases.add("Catch the chor");
        tambolaPhrases.add("Old age pension");
        tambolaPhrases.add("Chakke pe chakka");
        tambolaPhrases.add("Made in heaven");
        tambolaPhrases.add("Check your weight");
        tambolaPhrases.add("Ulta Pulta");
        tambolaPhrases.add("Lucky blind");
        tambolaPhrases.add("Bang the drum");
        tambolaPhrases.add("Lucky 2");
        tambolaPhrases.add("Under the tree");
        tambolaPhrases.add("Still want more");
        tambolaPhrases.add("Diamond Jublee");
        tambolaPhrases.add("Lucky six");
        tambolaPhrases.add("hum saat saat hai");
        tambolaPhrases.add("Heaven’s gate");
        tambolaPhrases.add("One more time");
        tambolaPhrases.add("Gandhi’s breakfast");
        tambolaPhrases.add("Corner shot");
        tambolaPhrases.add("Fat lady with a duck");
        tambolaPhrases.add("Time for tea");
        tambolaPhrases.add("Last of the chors");
        tambolaPhrases.add("Staying alive");
        tambolaPhrases.add("Between the sticks");
        tambolaPhrases.add("Fat lady with a crutch");
        tambolaPhrases.add("Two fat ladies");
        tambolaPhrases.add("All but one");
        tambolaPhrases.add("Top of the house");

        // HostClickListener is one class for three buttons; the integer tells it which one it
        // serves: 0 for nextButton, 1 for the name dialog's OK button, 2 for infoButton.
        soundSwitch.setOnCheckedChangeListener(new HostToggleListener(this));
        nextButton.setOnClickListener(new HostClickListener(this, 0));
        dialogOkButton.setOnClickListener(new HostClickListener(this, 1));
        // The speech engine starts asynchronously and reports its init status to TtsInitListener;
        // tts must not be used for speech before that callback.
        tts = new TextToSpeech(this, new TtsInitListener(this, 1));
        infoButton.setOnClickListener(new HostClickListener(this, 2));
        menuButton.setOnClickListener(new MenuButtonListener(popupMenu, 1));

    }

    public final void setStatus(@NonNull String str) {
        statusText.setText(str);
    }

    @NonNull
    public final String getPlayerName(@NonNull String endpointId) {
        // endpointId must be a key in playerKeys; otherwise indexOf gives -1 and get(-1) throws
        // IndexOutOfBoundsException.
        int index = playerKeys.indexOf(endpointId);
        return playerNames.get(index);
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so these
     * handlers exist before any view is bound.
     */
    public final PayloadHandler payloadHandler = new PayloadHandler(this, 2);

    /**
     * startAdvertising wraps this listener in a ConnectionCallbackAdapter, so incoming connection
     * events for the advertised host arrive here.
     */
    public final ConnectionLifecycleListener connectionListener = new ConnectionLifecycleListener(this, 2);

    @Override
    public final void onDestroy() {
        // tts is null only if onCreate never reached its creation; stop halts any current
        // utterance before shutdown releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onMenuItemClick(@NonNull MenuItem menuItem) {
        // Every branch falls through to return true, so each click counts as handled, including
        // ids with no case.
        switch (menuItem.getItemId()) {
            case R.id.list_of_players:
                Intent playersIntent = new Intent(host90.this, players_list.class);
                // The lists go as extras under "playern" and "tcn", the keys players_list reads
                // back with getStringArrayList.
                playersIntent.putExtra("playern", playerNames);
                playersIntent.putExtra("tcn", ticketNumbers);
                startActivity(playersIntent);
                break;
            case R.id.all_disconnect:
                ConnectionsClient client = connectionsClient;
                // Unregistering "advertising" undoes the handle that startAdvertising created
                // under that same key, so no new players can find the host; discovery is also
                // unregistered before the disconnect call runs.
                client.listenerManager.unregister(client, "advertising");
                client.listenerManager.unregister(client, "discovery").addOnSuccessListener(new ClientTaskListener(client));
                TaskApiCall callBuilder = TaskApiCall.builder();
                callBuilder.methodKey = 1229;
                callBuilder.call = new EndpointCall(NearbyFeatures.DISCONNECT_FEATURES, 28);
                client.executeCall(1, callBuilder.build()).addOnCompleteListener(new ClientTaskListener(client));
                // After the disconnect call, the UI returns to the waiting image and the player
                // menu items are hidden, because no one is left to list or disconnect.
                setStatus("All Players Disconnected");
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.waiting, null));
                disconnectMenuItem.setVisible(false);
                playersMenuItem.setVisible(false);
                // Cleared together so playerKeys and playerNames stay index-aligned for
                // getPlayerName.
                playerKeys.clear();
                playerNames.clear();
                break;
            case R.id.new_game:
                numberPool.clear();
                drawnNumbers.clear();
                recentNumbers.clear();
                // Uses the same bound as onCreate, so the pool is again 1..90 for mode 1 or 1..75
                // otherwise.
                for (int i = 1; i < (gameMode == 1 ? 91 : 76); i++) {
                    numberPool.add(i);
                }
                // All six pick buttons are blanked, including pick_button0, which pickButtonIds
                // does not cover.
                pickButton1.setText(null);
                pickButton2.setText(null);
                pickButton3.setText(null);
                pickButton4.setText(null);
                pickButton5.setText(null);
                pickButton0.setText(null);
                // The next button is triggered only while a game is playing, which stops it.
                if (numbersCalled != 0) nextButton.callOnClick();
                break;
            case R.id.share:
                // Sends plain text through the system chooser so the user can pick the sharing
                // app.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=Example+Studio");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share With"));
                break;
            case R.id.rate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(rateIntent);
                break;
        }
        return true;
    }

    /**
     * Needs onCreate to have run first, so that connectionsClient and statusImage are set;
     * hostName should hold the chosen name, because players see it as this host's endpoint name.
     */
    public static void startAdvertising(@NonNull host90 hostInstance) {
        ConnectionsClient client = hostInstance.connectionsClient;
        // The host name is the endpoint name that discovering players see; the package name is the
        // service id they discover.
        String endpointName = hostInstance.hostName;
        String packageName = hostInstance.getPackageName();

        // Every option is set explicitly here, so the selection and derivation steps below start
        // from known values.
        AdvertiseOptions options = new AdvertiseOptions();
        options.autoUpgrade = true;
        options.enforceTopology = true;
        options.medium2Enabled = true;
        options.medium4Enabled = true;
        options.legacyMode = false;
        options.medium5Enabled = true;
        options.medium7Enabled = true;
        options.medium6Enabled = true;
        options.lowPower = false;
        options.medium9Enabled = false;
        options.disruptive = false;
        options.serviceFlags = 0;
        options.deviceType = 0;
        options.timeoutMillis = 0L;
        options.fastAdvertising = false;
        options.defaultSelection = true;
        options.upgradeMedium9Enabled = false;
        options.gattEnabled = true;
        options.stableIdentifiers = true;
        options.connectionMode = 0;
        options.connectionless = true;
        options.selectionMode = 0;
        options.strategy = ConnectionStrategy.STANDARD;

        // Only the requested advertising mediums stay enabled
        if (options.mediums != null && options.mediums.length > 0) {
            options.medium4Enabled = false;
            options.medium2Enabled = false;
            options.medium7Enabled = false;
            options.medium6Enabled = false;
            options.medium5Enabled = false;
            options.medium9Enabled = false;
            for (int j = 0; j < options.mediums.length; j++) {
                int medium = options.mediums[j];
                switch (medium) {
                    case 2:
                        options.medium2Enabled = true;
                        break;

                    case 4:
                        options.medium4Enabled = true;
                        break;

                    case 9:
                        options.medium9Enabled = true;
                        break;

                    case 5:
                        options.medium5Enabled = true;
                        break;

                    case 6:
                        options.medium6Enabled = true;
                        break;

                    case 7:
                        options.medium7Enabled = true;
                        break;

                    case 11:
                        break;

                    default:
                        Log.d("NearbyConnections", "Illegal advertising medium " + medium);
                        break;
                }
            }
        }

        // If an upgrade list is given, the medium-9 upgrade flag is true only when 9 appears in
        // it; the loop stops at the first match.
        if (options.upgradeMediums != null && options.upgradeMediums.length > 0) {
            options.upgradeMedium9Enabled = false;
            for (int j = 0; j < options.upgradeMediums.length; j++) {
                if (options.upgradeMediums[j] == 9) {
                    options.upgradeMedium9Enabled = true;
                    break;
                }
            }
        }

        // A connectionMode of 0 means unset and is derived from legacyMode (3, or 1 when legacy);
        // a non-zero mode instead sets legacyMode, true for any mode except 3. With the values
        // above, 0 and false give 3.
        if (options.connectionMode == 0) {
            options.connectionMode = 3;
            if (options.legacyMode) {
                options.connectionMode = 1;
            }
        } else {
            options.legacyMode = options.connectionMode != 3;
        }

        // Keep the selection mode and its flag consistent
        if (options.selectionMode == 0) {
            if (!options.defaultSelection) {
                options.selectionMode = 2;
            }
        } else {
            options.defaultSelection = options.selectionMode == 1;
        }

        // Start advertising
        String listenerType = ConnectionListener.class.getName();
        // The connection callback is registered under the ConnectionListener class name, and its
        // handle goes into the params so the advertising call can report joins to
        // hostInstance.connectionListener.
        ListenerHandle listenerHandle = client.registerListener(new ConnectionCallbackAdapter(client, hostInstance.connectionListener), listenerType);
        // Created under the key "advertising", which is the same key the disconnect-all menu item
        // unregisters.
        ListenerHandle advertisingHandle = client.listenerManager.createHandle(client, new Object(), "advertising");
        AdvertisingRegistration registration = new AdvertisingRegistration();
        registration.handle = advertisingHandle;
        AdvertisingParams advertiseParams = new AdvertisingParams();
        advertiseParams.endpointName = endpointName;
        advertiseParams.serviceId = packageName;
        advertiseParams.listenerHandle = listenerHandle;
        advertiseParams.options = options;
        registration.params = advertiseParams;
        registration.features = NearbyFeatures.ADVERTISING_FEATURES;
        registration.methodKey = 1266;
        // Registering the built request starts advertising; the status text and image set below
        // change only the UI.
        client.listenerManager.register(client, registration.build());

        // Show the waiting status
        hostInstance.setStatus("Waiting for players to join...");

        // Display image
        hostInstance.statusImage.setImageDrawable(DrawableLoader.getDrawable(hostInstance.getResources(), R.drawable.host, null));
    }

}
