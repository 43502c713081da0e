/*
 * Runs a 75-ball bingo ticket screen. onCreate reads the intent extras and builds a 5x5 grid of
 * buttons, then either restores a saved ticket from private text files or deals a new one from
 * five shuffled column lists and writes it out. The free-space mode picks the file set: names
 * ending in 2 when freeSpaceMode is 1, names ending in 1 otherwise, so the two modes keep separate
 * saved tickets. Clicks on cells, dialog buttons and the join button go to BingoClickListener
 * instances, told apart by an integer. Popup menu choices come back through onMenuItemClick, and
 * the save helpers rewrite whole files one integer per line, in the order onCreate reads them
 * back.
 */
package com.solrotec.tambolahost;

import endpoint.DiscoveredEndpoint;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.internal.TaskApiCall;

import base.BaseActivity;

import nearby.ConnectionsClient;

import app.callback.PayloadHandler;
import app.callback.EndpointListener;
import app.callback.MenuClickListener;
import app.callback.ConnectionLifecycleListener;
import app.callback.BingoClickListener;
import app.callback.ItemClickListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import connections.ConnectionsProvider;

import remote.EndpointCall;

import resources.DrawableLoader;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the popup menu built in onCreate can pass every
 * selection to onMenuItemClick on this same activity.
 */
public class bingo75 extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Set in onCreate from ConnectionsProvider. startItem uses it to submit a call and then
     * disconnect from hostEndpointId.
     */
    public ConnectionsClient connectionsClient;
    /**
     * Endpoint ID that startItem addresses its call to and then disconnects from.
     */
    public String hostEndpointId;
    public String lastJoinCode;
    public String playerName;

    // ── UI state ──────────────────────────────────────────────────────────────
    public int resumeFlag     = 0;
    public int pendingCellId      = 0;
    /**
     * Taken from the "p" extra. Values 1 to 7 choose the pattern drawable for the three layouts;
     * any other value matches no case and leaves their backgrounds as the layout file sets them.
     */
    public int layoutPattern;
    /**
     * Taken from the "g" extra. The value 1 turns the centre cell into a disabled Free Space
     * button and makes onCreate use the files whose names end in 2.
     */
    public int freeSpaceMode;
    public int ticketNumberPending       = 0;
    public long timeoutMillis  = 30000;

    // ── Number lists ──────────────────────────────────────────────────────────
    public final ArrayList columnOneNumbers   = new ArrayList();
    /**
     * The five column lists hold numbers as Strings. Column one holds 1..15, this one 16..30, then
     * 31..45, 46..60 and 61..75. After shuffling, only entries 0 to 4 of each list are placed on
     * the ticket and saved.
     */
    public final ArrayList columnTwoNumbers   = new ArrayList();
    public final ArrayList columnThreeNumbers = new ArrayList();
    public final ArrayList columnFourNumbers  = new ArrayList();
    public final ArrayList columnFiveNumbers  = new ArrayList();
    public final ArrayList markedNumbers      = new ArrayList();
    /**
     * Cleared together with markedNumbers when the endItem menu choice resets the ticket.
     */
    public final ArrayList<Integer> calledNumbers      = new ArrayList<>();
    public final ArrayList hostNames      = new ArrayList();
    public final ArrayList<String> hostEndpointIds = new ArrayList<>();
    public String hostName;
    public final ArrayList<Integer> recentNumbers = new ArrayList<>();
    public String receivedText;
    public int checkIndex;

    // ── Persist ───────────────────────────────────────────────────────────────
    public final ArrayList<Integer> savedPositions = new ArrayList<>();
    /**
     * Filled from the numbers file on restore. New tickets write it out with MODE_PRIVATE, which
     * replaces the file with the list's current contents.
     */
    public final ArrayList<Integer> savedNumbers   = new ArrayList<>();
    /**
     * Read from the numberselected file on restore and written back by saveSelectedOne or
     * saveSelectedTwo. endItem checks each grid cell's ID against it.
     */
    public final ArrayList<Integer> markedCellIds = new ArrayList<>();

    // ── Layout panels ─────────────────────────────────────────────────────────
    public LinearLayout firstLayout;
    public LinearLayout secondLayout;
    public LinearLayout thirdLayout;

    // ── Ticket UI ─────────────────────────────────────────────────────────────
    public Button menuButton;
    public Button freeSpaceButton;
    public Button dialogCancelButton;
    public Button dialogConfirmButton;
    public Button joinSubmitButton;
    public MenuItem autoplayItem;
    public MenuItem leaveItem;
    public MenuItem joinItem;
    public MenuItem autocheckItem;
    public TextView ticketNumberText;
    public Dialog unmarkDialog;
    public Dialog joinDialog;
    public EditText playerNameInput;
    public TextView joinStatusText;
    public ProgressBar joinProgressBar;
    public LinearLayout joinLayout;
    public ImageView joinIconView;

    // ── Player list UI ────────────────────────────────────────────────────────
    public TextView joinMessageText;
    public ListView hostListView;
    public ArrayAdapter hostListAdapter;

    // ── Bingo letter view IDs ─────────────────────────────────────────────────
    public final int[] recentButtonIds = {
        R.id.textViewB, R.id.textViewI, R.id.textViewN,
        R.id.textViewG, R.id.textViewO
    };

    // ── Ticket number button IDs ──────────────────────────────────────────────
    public final int[] ticketCellIds = {
        R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5,
        R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5,
        R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5,
        R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5,
        R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5
    };

    // ── Listener objects ─────────────────────────────────────────────────────
    public final PayloadHandler payloadHandler = new PayloadHandler(this, 1);
    /**
     * These three listeners are field initialisers, so they are created with the activity object,
     * before onCreate runs. Each one receives this activity and the value 1.
     */
    public final EndpointListener endpointListener = new EndpointListener(this, 1);
    public final ConnectionLifecycleListener connectionListener = new ConnectionLifecycleListener(this, 1);

    /**
     * Builds the whole screen in a fixed order. Views and dialogs are looked up first, then the
     * number columns are prepared, then the ticket is restored or dealt, and click listeners are
     * attached last, once every cell has its text.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView and the findViewById calls, as Activity requires
        // super.onCreate first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingo75);

        // Read values passed with the intent
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent "w" selects the deal-new-ticket
        // path. If the intent carries no extras at all, getExtras returns null and this line
        // throws.
        resumeFlag     = extras.getInt("w");
        // Used only for the "Ticket No." label below.
        int ticketNum  = extras.getInt("tcnum");
        layoutPattern  = extras.getInt("p");
        freeSpaceMode  = extras.getInt("g");

        ticketNumberText = findViewById(R.id.TvTicketNo);

        // c3 is the middle cell of the grid: row c, column 3, index 12 in ticketCellIds. It also
        // serves as the free space.
        freeSpaceButton = findViewById(R.id.c3);

        firstLayout  = findViewById(R.id.constraintLayout1);
        secondLayout = findViewById(R.id.constraintLayout);
        thirdLayout  = findViewById(R.id.constraintLayout3);

        ticketNumberText.setText("Ticket No. " + ticketNum);

        // Set up options menu
        menuButton = findViewById(R.id.Newbtn);
        // The popup is anchored to menuButton. The four MenuItem fields can only be looked up
        // after inflate has filled the menu.
        PopupMenu optionsMenu = new PopupMenu(this, menuButton);
        optionsMenu.setOnMenuItemClickListener(this);
        optionsMenu.inflate(R.menu.menuone);
        autocheckItem = optionsMenu.getMenu().findItem(R.id.newitem);
        autoplayItem  = optionsMenu.getMenu().findItem(R.id.mitem1);
        leaveItem     = optionsMenu.getMenu().findItem(R.id.startItem);
        joinItem      = optionsMenu.getMenu().findItem(R.id.joinItem);

        // Apply the pattern image to the layouts based on layout pattern
        switch (layoutPattern) {
            // Each case applies one drawable to all three layouts. In cases 5 to 7, secondLayout
            // is set first, but the final look is the same because every layout gets the same
            // image.
            case 1: TicketUtils.setBackground(this, R.drawable.full, firstLayout);
                TicketUtils.setBackground(this, R.drawable.full, secondLayout); TicketUtils.setBackground(this, R.drawable.full, thirdLayout); break;
            case 2: TicketUtils.setBackground(this, R.drawable.firstline, firstLayout);
                TicketUtils.setBackground(this, R.drawable.firstline, secondLayout); TicketUtils.setBackground(this, R.drawable.firstline, thirdLayout); break;
            case 3: TicketUtils.setBackground(this, R.drawable.secondline, firstLayout);
                TicketUtils.setBackground(this, R.drawable.secondline, secondLayout); TicketUtils.setBackground(this, R.drawable.secondline, thirdLayout); break;
            case 4: TicketUtils.setBackground(this, R.drawable.thirdline, firstLayout);
                TicketUtils.setBackground(this, R.drawable.thirdline, secondLayout); TicketUtils.setBackground(this, R.drawable.thirdline, thirdLayout); break;
            case 5: TicketUtils.setBackground(this, R.drawable.edgepattern, secondLayout);
                TicketUtils.setBackground(this, R.drawable.edgepattern, firstLayout); TicketUtils.setBackground(this, R.drawable.edgepattern, thirdLayout); break;
            case 6: TicketUtils.setBackground(this, R.drawable.line, secondLayout);
                TicketUtils.setBackground(this, R.drawable.line, firstLayout); TicketUtils.setBackground(this, R.drawable.line, thirdLayout); break;
            case 7: TicketUtils.setBackground(this, R.drawable.column, secondLayout);
                TicketUtils.setBackground(this, R.drawable.column, firstLayout); TicketUtils.setBackground(this, R.drawable.column, thirdLayout); break;
        }

        // Wire up dialogs
        unmarkDialog = new Dialog(this);
        unmarkDialog.setContentView(R.layout.mydialog);
        // These lookups search the dialog's own view tree, so they must follow setContentView on
        // the dialog. Before that they would return null.
        dialogCancelButton  = unmarkDialog.findViewById(R.id.btnCancel);
        dialogConfirmButton = unmarkDialog.findViewById(R.id.btnOK);

        joinDialog = new Dialog(this);
        joinDialog.setContentView(R.layout.layout_join);
        joinSubmitButton  = joinDialog.findViewById(R.id.joinButton);
        playerNameInput  = joinDialog.findViewById(R.id.joinCodeEditText);
        joinStatusText    = joinDialog.findViewById(R.id.connectionStatus);
        joinProgressBar   = joinDialog.findViewById(R.id.joinProgressBar);
        hostListView    = joinDialog.findViewById(R.id.playerListView);
        joinLayout        = joinDialog.findViewById(R.id.joinlayout);
        joinIconView      = joinDialog.findViewById(R.id.joinIcon);
        joinMessageText   = joinDialog.findViewById(R.id.joinmessage);

        // Supplies the divider drawn between host rows. A null theme is passed, so the drawable
        // resolves without theme attributes.
        hostListView.setDivider(DrawableLoader.getDrawable(getResources(), R.drawable.horizontalline, null));
        // ArrayAdapter keeps the hostNames list it is given. Later changes to hostNames appear in
        // the adapter once it is notified.
        hostListAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, hostNames);
        // Mode 1 tells ItemClickListener which handling to use when a row in the host list is
        // tapped.
        hostListView.setOnItemClickListener(new ItemClickListener(this,1));

        connectionsClient = ConnectionsProvider.getClient(this);

        // Initialise the five number columns
        for (int i = 1; i < 16; i++)  columnOneNumbers.add(Integer.toString(i));
        // The upper bounds are exclusive. For example, i < 16 yields 1 through 15, so each column
        // gets exactly 15 numbers.
        for (int i = 16; i < 31; i++) columnTwoNumbers.add(Integer.toString(i));
        for (int i = 31; i < 46; i++) columnThreeNumbers.add(Integer.toString(i));
        for (int i = 46; i < 61; i++) columnFourNumbers.add(Integer.toString(i));
        for (int i = 61; i < 76; i++) columnFiveNumbers.add(Integer.toString(i));

        // Shuffling and then taking the first five entries gives five distinct random numbers per
        // column. The shuffle runs on both paths, but on the restore path these lists do not reach
        // the buttons.
        Collections.shuffle(columnOneNumbers);
        Collections.shuffle(columnTwoNumbers);
        Collections.shuffle(columnThreeNumbers);
        Collections.shuffle(columnFourNumbers);
        Collections.shuffle(columnFiveNumbers);

        // Restore or generate ticket
        if (resumeFlag == 1) {
            // The files ending in 2 belong to free-space tickets. The else branch reads the files
            // ending in 1 in the same three steps.
            if (freeSpaceMode == 1) {
                // One stream variable serves all three reads. Each finally block closes whatever
                // stream the variable holds at that moment.
                FileInputStream fis2 = null;
                try {
                    // Reads from the app's private files directory. A missing file is caught here
                    // and leaves savedPositions unchanged, which is empty on a new activity.
                    fis2 = openFileInput("numberposition2.txt");
                    InputStreamReader isr = new InputStreamReader(fis2);
                    BufferedReader reader2 = new BufferedReader(isr);
                    String line2;
                    // Each line must be a plain integer. A line that isn't one throws
                    // NumberFormatException, which the catch clauses here don't cover, so it
                    // propagates out of onCreate.
                    while ((line2 = reader2.readLine()) != null)
                        savedPositions.add(Integer.parseInt(line2));
                } catch (FileNotFoundException e) { e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } finally { if (fis2 != null) { try { fis2.close(); } catch (IOException e) { e.printStackTrace(); } } }

                try {
                    fis2 = openFileInput("numbers2.txt");
                    InputStreamReader isr = new InputStreamReader(fis2);
                    BufferedReader reader2 = new BufferedReader(isr);
                    String line2;
                    while ((line2 = reader2.readLine()) != null) savedNumbers.add(Integer.parseInt(line2));
                } catch (FileNotFoundException e) { e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } finally { if (fis2 != null) { try { fis2.close(); } catch (IOException e) { e.printStackTrace(); } } }

                try {
                    // Marks are read after positions and numbers. The loop that redraws check
                    // marks runs only after all three files are read.
                    fis2 = openFileInput("numberselected2.txt");
                    InputStreamReader isr = new InputStreamReader(fis2);
                    BufferedReader reader2 = new BufferedReader(isr);
                    String line2;
                    while ((line2 = reader2.readLine()) != null) markedCellIds.add(Integer.parseInt(line2));
                } catch (FileNotFoundException e) { e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } finally { if (fis2 != null) { try { fis2.close(); } catch (IOException e) { e.printStackTrace(); } } }

            } else {
                FileInputStream fis2 = null;
                try {
                    // Same three-file read as the free-space branch, using the files ending in 1.
                    fis2 = openFileInput("numberposition1.txt");
                    InputStreamReader isr = new InputStreamReader(fis2);
                    BufferedReader reader2 = new BufferedReader(isr);
                    String line2;
                    while ((line2 = reader2.readLine()) != null)
                        savedPositions.add(Integer.parseInt(line2));
                } catch (FileNotFoundException e) { e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } finally { if (fis2 != null) { try { fis2.close(); } catch (IOException e) { e.printStackTrace(); } } }

                try {
                    fis2 = openFileInput("numbers1.txt");
                    InputStreamReader isr = new InputStreamReader(fis2);
                    BufferedReader reader2 = new BufferedReader(isr);
                    String line2;
                    while ((line2 = reader2.readLine()) != null) savedNumbers.add(Integer.parseInt(line2));
                } catch (FileNotFoundException e) { e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } finally { if (fis2 != null) { try { fis2.close(); } catch (IOException e) { e.printStackTrace(); } } }

                try {
                    fis2 = openFileInput("numberselected1.txt");
                    InputStreamReader isr = new InputStreamReader(fis2);
                    BufferedReader reader2 = new BufferedReader(isr);
                    String line2;
                    while ((line2 = reader2.readLine()) != null) markedCellIds.add(Integer.parseInt(line2));
                } catch (FileNotFoundException e) { e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } finally { if (fis2 != null) { try { fis2.close(); } catch (IOException e) { e.printStackTrace(); } } }
            }

            // Restore button numbers
            for (int loop = 0; loop < 5; loop++) {
                for (int inner = 0; inner < 5; inner++) {
                    // The cell index inner*5+loop means row inner, column loop. The saved index
                    // loop*5+inner is column-major, matching the save order. For example, loop=1
                    // and inner=2 gives cell 11 (c2) the value savedPositions[7], the third number
                    // saved for column two. savedPositions must hold at least 25 values or get
                    // throws.
                    int buttonId = ticketCellIds[inner * 5 + loop];
                    Button btn = findViewById(buttonId);
                    btn.setText(Integer.toString(savedPositions.get(loop * 5 + inner)));
                }
            }
            // Redraws the check mark on every previously marked cell. Each stored value is used
            // directly as a view ID.
            for (int j = 0; j < markedCellIds.size(); j++) {
                int cellId = markedCellIds.get(j);
                // markedCellIds holds view IDs of marked cells, not ticket numbers. endItem
                // checks it against getId(). findViewById returns null for an ID not in this
                // layout, and setForeground would then throw.
                Button btn = findViewById(cellId);
                btn.setForeground(getResources().getDrawable(R.drawable.ic_done_black_24dp));
            }
            // This runs after the saved numbers are drawn, so the Free Space text replaces
            // whatever number was restored into the centre cell.
            if (freeSpaceMode == 1) {
                freeSpaceButton.setText("Free\nSpace");
                freeSpaceButton.setTextSize(15.0f);
                freeSpaceButton.setEnabled(false);
            }

        } else {
            // Lays the ticket out row by row. Cell base+k, in row loop and column k, takes entry
            // loop of column k's list. For example, loop=0 fills a1..a5 with the first entry of
            // each of the five columns.
            for (int loop = 0; loop < 5; loop++) {
                int base = loop * 5;
                Button btn0 = findViewById(ticketCellIds[base + 0]);
                // The raw lists hold Strings from Integer.toString, so this cast to CharSequence
                // always succeeds.
                btn0.setText((CharSequence) columnOneNumbers.get(loop));
                Button btn1 = findViewById(ticketCellIds[base + 1]);
                btn1.setText((CharSequence) columnTwoNumbers.get(loop));
                Button btn2 = findViewById(ticketCellIds[base + 2]);
                btn2.setText((CharSequence) columnThreeNumbers.get(loop));
                Button btn3 = findViewById(ticketCellIds[base + 3]);
                btn3.setText((CharSequence) columnFourNumbers.get(loop));
                Button btn4 = findViewById(ticketCellIds[base + 4]);
                btn4.setText((CharSequence) columnFiveNumbers.get(loop));
            }
            // The centre's dealt number stays in columnThreeNumbers at index 2. savePositionsTwo
            // still writes it, so the positions file always has 25 lines in either mode.
            if (freeSpaceMode == 1) {
                freeSpaceButton.setText("Free\nSpace");
                freeSpaceButton.setTextSize(15.0f);
                freeSpaceButton.setEnabled(false);
            }

            // Persist freshly generated ticket
            if (freeSpaceMode == 1) {
                savePositionsTwo();
                // Writes savedNumbers to numbers2.txt exactly as saveNumbersOne does for
                // numbers1.txt. MODE_PRIVATE replaces any earlier contents.
                FileOutputStream outputFile = null;
                try {
                    outputFile = openFileOutput("numbers2.txt", MODE_PRIVATE);
                    for (int i = 0; i < savedNumbers.size(); i++) {
                        String line = Integer.toString(savedNumbers.get(i)) + "\n";
                        outputFile.write(line.getBytes());
                    }
                } catch (FileNotFoundException e) { e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } finally { if (outputFile != null) { try { outputFile.close(); } catch (IOException e) { e.printStackTrace(); } } }
            } else {
                // The non-free-space ticket saves its positions and numbers through the two
                // helpers that write the files ending in 1.
                savePositionsOne();
                saveNumbersOne();
            }
        }

        // All 25 cells share one listener mode, 0, so each cell's click handling is told apart
        // only by the view passed to it.
        for (int i = 0; i < 25; i++) {
            Button btn = findViewById(ticketCellIds[i]);
            btn.setOnClickListener(new BingoClickListener(this,0));
        }

        // Mode 1 goes to the dialog's cancel button, mode 2 to its OK button and mode 3 to the
        // join dialog's submit button. menuButton opens optionsMenu through MenuClickListener.
        dialogCancelButton.setOnClickListener(new BingoClickListener(this,1));
        dialogConfirmButton.setOnClickListener(new BingoClickListener(this,2));
        menuButton.setOnClickListener(new MenuClickListener(this,optionsMenu,1));
        joinSubmitButton.setOnClickListener(new BingoClickListener(this,3));
    }

    /**
     * Handles every popup menu choice and returns true in every branch, so the menu always treats
     * the click as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Flips the autoplay item's checked state and shows a toast naming the new state. The
            // checked flag lives on the MenuItem itself.
            case R.id.mitem1: {
                if (!item.isChecked()) {
                    item.setChecked(true);
                    Toast.makeText(bingo75.this, "Autoplay mode on", Toast.LENGTH_SHORT).show();
                } else {
                    item.setChecked(false);
                    Toast.makeText(bingo75.this, "Autoplay mode off", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            // Same toggle pattern as autoplay, applied to the autocheck item.
            case R.id.newitem: {
                if (!item.isChecked()) {
                    item.setChecked(true);
                    Toast.makeText(bingo75.this, "Autocheck mode on", Toast.LENGTH_SHORT).show();
                } else {
                    item.setChecked(false);
                    Toast.makeText(bingo75.this, "Autocheck mode off", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            // Sends the store listing link as plain text. createChooser lets the user pick which
            // app receives it.
            case R.id.shareItem: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/developer?id=Example+Studio");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share With"));
                break;
            }

            // Opens the store listing with ACTION_VIEW. If no installed app can handle the URI,
            // startActivity throws ActivityNotFoundException.
            case R.id.rateItem: {
                final String storeUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                startActivity(rateIntent);
                break;
            }
            case R.id.endItem: {
                int i = 0;
                // The loop walks the fixed cell array rather than markedCellIds, so click
                // handlers that change markedCellIds cannot disturb the iteration. For each
                // marked cell it fires the cell click, then the dialog cancel click, then
                // dismisses the dialog, before moving to the next cell.
                while (i < ticketCellIds.length) {
                    Button cell = findViewById(ticketCellIds[i]);
                    // getId() is autoboxed to an Integer, so contains matches by value against the
                    // stored view IDs, not by list index.
                    if (markedCellIds.contains(cell.getId())) {
                        cell.callOnClick();
                        dialogCancelButton.callOnClick();
                        unmarkDialog.dismiss();
                    }
                    i++;
                }
                // Cleared only after every marked cell has gone through its click and cancel
                // sequence.
                markedNumbers.clear();
                calledNumbers.clear();
                break;
            }

            case R.id.startItem: {
                // The endpoint record, method key and EndpointCall arguments are fixed values
                // passed through as they stand.
                DiscoveredEndpoint info = new DiscoveredEndpoint(hostEndpointId, 3);
                TaskApiCall builder = TaskApiCall.builder();
                builder.methodKey = 1229;
                builder.call = new EndpointCall(info, 28);
                // The call is submitted before disconnectFromEndpoint runs, while hostEndpointId
                // is still the connected endpoint.
                connectionsClient.executeCall(1, builder.build());
                connectionsClient.disconnectFromEndpoint(hostEndpointId);
                // Resets the screen to its not-joined state: a larger ticket label, the middle
                // layout hidden, and the in-game menu items hidden.
                ticketNumberText.setTextSize(30.0f);
                ticketNumberText.setPadding(25, 25, 25, 25);
                secondLayout.setVisibility(View.GONE);
                leaveItem.setVisible(false);
                autoplayItem.setVisible(false);
                autocheckItem.setVisible(false);
                // Re-enables the join item with its default title and no icon, so the player can
                // join a game again.
                joinItem.setTitle("Join Game");
                joinItem.setEnabled(true);
                joinItem.setIcon(null);
                // Returns straight away rather than falling through to the final return. The
                // result is true either way.
                return true;
            }
            case R.id.joinItem: {
                // Resets the dialog to its name-entry view every time before it is shown, hiding
                // the progress bar and host list and showing the input, status text and submit
                // button.
                joinProgressBar.setVisibility(View.GONE);
                hostListView.setVisibility(View.GONE);
                joinStatusText.setVisibility(View.VISIBLE);
                joinSubmitButton.setVisibility(View.VISIBLE);
                playerNameInput.setVisibility(View.VISIBLE);
                joinDialog.show();
                return true;
            }
        }

        return true;
    }

    // ── Persistence helpers ───────────────────────────────────────────────────

    public final void savePositionsOne() {
        FileOutputStream outputFile = null;
        try {
            outputFile = openFileOutput("numberposition1.txt",MODE_PRIVATE);
            for (int loop = 0; loop < 5; loop++) {
                // Parsing each entry and printing it back writes the number in plain decimal form.
                // Entries come from the Integer.toString calls in onCreate, so they always parse.
                String line = Integer.toString(Integer.parseInt((String) columnOneNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnTwoNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnThreeNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnFourNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnFiveNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
        } catch (FileNotFoundException e) { e.printStackTrace();
        } catch (IOException e) { e.printStackTrace();
        } finally { if (outputFile != null) { try { outputFile.close(); } catch (IOException e) { e.printStackTrace(); } } }
    }

    public final void savePositionsTwo() {
        FileOutputStream outputFile = null;
        try {
            outputFile = openFileOutput("numberposition2.txt",MODE_PRIVATE);
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnOneNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnTwoNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnThreeNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnFourNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
            for (int loop = 0; loop < 5; loop++) {
                String line = Integer.toString(Integer.parseInt((String) columnFiveNumbers.get(loop))) + "\n";
                outputFile.write(line.getBytes());
            }
        } catch (FileNotFoundException e) { e.printStackTrace();
        } catch (IOException e) { e.printStackTrace();
        } finally { if (outputFile != null) { try { outputFile.close(); } catch (IOException e) { e.printStackTrace(); } } }
    }

    /**
     * Writes savedNumbers to numbers1.txt one value per line. onCreate reads the file back into
     * savedNumbers on restore when freeSpaceMode is not 1.
     */
    public final void saveNumbersOne() {
        FileOutputStream outputFile = null;
        try {
            outputFile = openFileOutput("numbers1.txt", MODE_PRIVATE);
            for (int i = 0; i < savedNumbers.size(); i++) {
                String line = Integer.toString(savedNumbers.get(i)) + "\n";
                outputFile.write(line.getBytes());
            }
        } catch (FileNotFoundException e) { e.printStackTrace();
        } catch (IOException e) { e.printStackTrace();
        } finally { if (outputFile != null) { try { outputFile.close(); } catch (IOException e) { e.printStackTrace(); } } }
    }

    /**
     * One view ID per line, read back into markedCellIds when the non-free-space ticket is
     * restored.
     */
    public final void saveSelectedOne() {
        // Opening with MODE_PRIVATE replaces the file, so it always mirrors markedCellIds exactly
        // as it stands at the time of the call.
        FileOutputStream outputFile = null;
        try {
            outputFile = openFileOutput("numberselected1.txt", MODE_PRIVATE);
            for (int i = 0; i < markedCellIds.size(); i++) {
                String line = Integer.toString(markedCellIds.get(i)) + "\n";
                outputFile.write(line.getBytes());
            }
        } catch (FileNotFoundException e) { e.printStackTrace();
        } catch (IOException e) { e.printStackTrace();
        } finally { if (outputFile != null) { try { outputFile.close(); } catch (IOException e) { e.printStackTrace(); } } }
    }

    /**
     * Free-space counterpart of saveSelectedOne. It writes markedCellIds to numberselected2.txt,
     * which onCreate reads back when freeSpaceMode is 1, and it replaces the file's contents on
     * each call.
     */
    public final void saveSelectedTwo() {
        FileOutputStream outputFile = null;
        try {
            outputFile = openFileOutput("numberselected2.txt", MODE_PRIVATE);
            for (int i = 0; i < markedCellIds.size(); i++) {
                String line = Integer.toString(markedCellIds.get(i)) + "\n";
                outputFile.write(line.getBytes());
            }
        } catch (FileNotFoundException e) { e.printStackTrace();
        } catch (IOException e) { e.printStackTrace();
        } finally { if (outputFile != null) { try { outputFile.close(); } catch (IOException e) { e.printStackTrace(); } } }
    }

}
