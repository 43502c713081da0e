/*
 * Shows one tambola ticket, lets the player mark it, and announces and claims prizes. On a fresh
 * start onCreate picks five columns per row from a shuffled column pool and fills each numbered
 * cell with a value for its column, where rows two and three are derived from values already
 * placed in the same column. It then writes the layout and values to app files; on resume it
 * rebuilds cells and marks from those files instead. Per-cell state lives in parallel Value, Open
 * and Button fields, reached by cell code through large switch statements. The win checks read the
 * Open flags, speak and show a message, and send a short claim payload when a host endpoint id is
 * set.
 */
package com.solrotec.tambolahost;

import endpoint.DiscoveredEndpoint;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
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

import app.callback.ConnectionLifecycleListener;
import app.callback.EndpointListener;
import app.callback.ItemClickListener;
import app.callback.MenuClickListener;
import app.callback.PayloadHandler;
import app.callback.TicketClickListener;
import app.callback.TtsInitListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import connections.ConnectionsProvider;

import nearby.Payload;

import remote.EndpointCall;

import resources.DrawableLoader;

/**
 * One tambola ticket screen: 3 rows by 9 columns, five numbers per row. A cell code is 10 × row +
 * column (11..39), and every switch here runs on it. Each cell has a Value field (its number, 0 if
 * empty) and an Open flag. The layout, values and marks are kept in app files so that resumeFlag 1
 * can restore them.
 */
public class Ticket extends BaseActivity implements PopupMenu.OnMenuItemClickListener {
  /**
   * Text view inside bingoDialog; each win check copies speechText into it just before showing the
   * dialog.
   */
  public TextView bingoMessage;
  /**
   * Read from intent extra "p". Values 1 to 7 pick one of seven drawables for both ticketLayout
   * and ticketFrame; any other value leaves the layout's own background.
   */
  public int backgroundStyle;
  public LinearLayout ticketLayout;
  public LinearLayout ticketFrame;
  public Button menuButton;
  public Dialog bingoDialog;
  public TextToSpeech speech;
  public Dialog claimDialog;
  public Button confirmButton;
  public Button cancelButton;
  public TextView ticketTitle;
  /**
   * Read from intent extra "tcnum" and shown in the title as "Ticket No. n".
   */
  public int ticketNumber;
  /**
   * Read from intent extra "w". A missing key reads as 0, so without it onCreate generates a new
   * ticket and replaces the saved layout and values files.
   */
  public int resumeFlag = 0;
  /**
   * Set by each win check right before speakBingoText, which speaks this field rather than taking
   * a parameter.
   */
  public String speechText;
  public String lastMessage;
  public String announcement = "";
  /**
   * Each of these four is 0 until its prize has been announced and then 1, so corners and each
   * line are announced at most once per activity instance. Nothing in this class writes them to a
   * file, so a restored ticket starts them at 0 again.
   */
  public int cornersWon = 0;
  public int upperLineWon = 0;
  public int middleLineWon = 0;
  public int lowerLineWon = 0;
  /**
   * Recomputed on every checkCorners call; the bottom-right corner is kept only as a local there.
   */
  public boolean topLeftMarked = false;
  public boolean topRightMarked = false;
  public boolean bottomLeftMarked = false;
  public boolean ready = false;
  /**
   * One generator shared by all fill methods and also handed to TicketUtils.randomOffset.
   */
  public final Random random = new Random();
  /**
   * A Value of 0 means the cell has no number. fillRowTwo and fillRowThree test the row-one and
   * row-two fields for 0 to decide whether a column already has a base value, so these must start
   * at 0 on a fresh ticket.
   */
  public int row1Cell1Value = 0;
  public int row1Cell2Value = 0;
  public int row1Cell3Value = 0;
  public int row1Cell4Value = 0;
  public int row1Cell5Value = 0;
  public int row1Cell6Value = 0;
  public int row1Cell7Value = 0;
  public int row1Cell8Value = 0;
  public int row1Cell9Value = 0;
  public int row2Cell1Value = 0;
  public int row2Cell2Value = 0;
  public int row2Cell3Value = 0;
  public int row2Cell4Value = 0;
  public int row2Cell5Value = 0;
  public int row2Cell6Value = 0;
  public int row2Cell7Value = 0;
  public int row2Cell8Value = 0;
  public int row2Cell9Value = 0;
  public int row3Cell1Value = 0;
  public int row3Cell2Value = 0;
  public int row3Cell3Value = 0;
  public int row3Cell4Value = 0;
  public int row3Cell5Value = 0;
  public int row3Cell6Value = 0;
  public int row3Cell7Value = 0;
  public int row3Cell8Value = 0;
  public int row3Cell9Value = 0;
  /**
   * Five cell codes per row. Rows one and three are sorted ascending, so index 0 and index 4 are
   * that row's outer cells; row two keeps its draw order.
   */
  public final int[] row1Codes = new int[5];
  public final int[] row2Codes = new int[5];
  public final int[] row3Codes = new int[5];

  public final int[] recentButtonIds = {R.id.cell1, R.id.cell2, R.id.cell3,
    R.id.cell4, R.id.cell5, R.id.cell6, R.id.cell7,
    R.id.cell8, R.id.cell9};

  // Ticket values
  public int markCount;
  public int pendingCellCode;
  public int pendingCellId = 0;

  /**
   * Raw list of columns 1 to 9, shuffled before each row is chosen. A row takes the first five
   * entries, so reordering this list is how a row is steered toward particular columns.
   */
  public final ArrayList columnPool = new ArrayList<>();
  /**
   * Raw list of Integer codes for the 15 numbered cells: row one, then row two, then row three.
   * saveNumberPositions writes it, and the restore path rebuilds it from numberposition.txt.
   */
  public final ArrayList numberedCellCodes = new ArrayList<>();
  /**
   * Holds the numbers of those cells, in the same order as numberedCellCodes. This list is what
   * numbers.txt stores.
   */
  public final ArrayList<Integer> cellNumbers = new ArrayList<>();
  /**
   * Codes of marked cells, not their numbers. It is filled from numberselected.txt on restore,
   * written by saveMarkedCodes and consulted by the claim menu.
   */
  public final ArrayList<Integer> markedCodes = new ArrayList<>();

  /**
   * Columns (1 to 9) that hold a number in rows one and two; used to find the columns still empty
   * before the next row is drawn.
   */
  public final ArrayList rowOneColumns = new ArrayList<>();
  public final ArrayList rowTwoColumns = new ArrayList<>();
  /**
   * Scratch list, built before row two is drawn and cleared and rebuilt in pickRowThreeNumbers.
   */
  public final ArrayList unusedColumns = new ArrayList<>();
  /**
   * Filled in onCreate with columns 1, 2, 3 and 9, 8, 7. Each is shuffled and read at index 0 when
   * a sorted row lacks a number in its leftmost or rightmost three columns.
   */
  public final ArrayList leftColumns = new ArrayList<>();
  public final ArrayList rightColumns = new ArrayList<>();
  public final ArrayList pendingSelections = new ArrayList<>();
  public final ArrayList pendingRemovals = new ArrayList<>();
  public final ArrayList hostNames = new ArrayList<>();
  public final ArrayList hostEndpointIds = new ArrayList<>();
  /**
   * Numbers called by the host, newest last, and the nine shown on the recent-number buttons.
   */
  public final ArrayList<Integer> hostCalledNumbers = new ArrayList<>();
  public final ArrayList<Integer> recentNumbers = new ArrayList<>();
  // Host messages: the last one received, the prize it claimed and its winner.
  public String receivedText;
  public boolean awaitingName;
  public String claimedPrize;
  public String winnerName;
  public int checkIndex;

  // Cell states: 1 while a number is still open, 0 once it is marked
  public int row1Cell1Open = 0;
  public int row1Cell2Open = 0;
  public int row1Cell3Open = 0;
  public int row1Cell4Open = 0;
  public int row1Cell5Open = 0;
  public int row1Cell6Open = 0;
  public int row1Cell7Open = 0;
  public int row1Cell8Open = 0;
  public int row1Cell9Open = 0;
  public int row2Cell1Open = 0;
  public int row2Cell2Open = 0;
  public int row2Cell3Open = 0;
  public int row2Cell4Open = 0;
  public int row2Cell5Open = 0;
  public int row2Cell6Open = 0;
  public int row2Cell7Open = 0;
  public int row2Cell8Open = 0;
  public int row2Cell9Open = 0;
  public int row3Cell1Open = 0;
  public int row3Cell2Open = 0;
  public int row3Cell3Open = 0;
  public int row3Cell4Open = 0;
  public int row3Cell5Open = 0;
  public int row3Cell6Open = 0;
  public int row3Cell7Open = 0;
  public int row3Cell8Open = 0;
  public int row3Cell9Open = 0;

  // Menu items
  public MenuItem autocheckItem;
  /**
   * These menu items are looked up once in onCreate, so the leave branch can later hide them or
   * reset them.
   */
  public MenuItem autoplayItem;
  public long timeoutMillis = 30000L;
  public int ticketNumberPending = 0;
  public MenuItem leaveItem;
  public MenuItem joinItem;

  /**
   * One Button per cell, bound in onCreate. Only numbered cells are given text and enabled by the
   * fill and restore code; the others keep the state the layout gives them.
   */
  public Button row1Cell1;
  public Button row1Cell2;
  public Button row1Cell3;
  public Button row1Cell4;
  public Button row1Cell5;
  public Button row1Cell6;
  public Button row1Cell7;
  public Button row1Cell8;
  public Button row1Cell9;
  public Button row2Cell1;
  public Button row2Cell2;
  public Button row2Cell3;
  public Button row2Cell4;
  public Button row2Cell5;
  public Button row2Cell6;
  public Button row2Cell7;
  public Button row2Cell8;
  public Button row2Cell9;
  public Button row3Cell1;
  public Button row3Cell2;
  public Button row3Cell3;
  public Button row3Cell4;
  public Button row3Cell5;
  public Button row3Cell6;
  public Button row3Cell7;
  public Button row3Cell8;
  public Button row3Cell9;

  // Game variables
  public String playerName;
  public Dialog joinDialog;
  public Button joinButton;
  public EditText playerNameInput;
  public ProgressBar loadingBar;
  public TextView joinStatus;
  public ListView hostList;
  public LinearLayout joinLayout;
  public ImageView joinImage;
  public TextView joinHint;
  /**
   * Obtained from ConnectionsProvider in onCreate. The win checks send claims through it, and the
   * leave branch disconnects with it.
   */
  public ConnectionsClient connectionsClient;
  /**
   * Win checks send a claim only while this is non-null; the leave branch passes it to both
   * disconnect calls.
   */
  public String hostEndpointId;
  public String hostName;
  public String displayName;
  public ArrayAdapter hostListAdapter;

  public final PayloadHandler payloadHandler = new PayloadHandler(this, 0);
  public final EndpointListener endpointListener = new EndpointListener(this, 0);
  public final ConnectionLifecycleListener connectionListener = new ConnectionLifecycleListener(this, 0);

  //Method to check if four corner conditions
  public final void checkCorners() {
    // row1Codes and row3Codes are sorted, so index 0 is the leftmost numbered cell and index 4
    // the rightmost. Generation keeps these in 11..13 and 17..19 for row one, and in 31..33 and
    // 37..39 for row three. Those are exactly the codes isCellMarked handles.
    topLeftMarked = isCellMarked(row1Codes[0]);

    topRightMarked = isCellMarked(row1Codes[4]);

    bottomLeftMarked = isCellMarked(row3Codes[0]);

    // Recomputed on each call like the three corner fields, but held only in a local.
    boolean bottomRightMarked = isCellMarked(row3Codes[4]);
    // Needs all four corners marked. Once it fires, cornersWon blocks repeats even if checkCorners
    // runs after every later mark.
    if (topLeftMarked && topRightMarked && bottomLeftMarked && bottomRightMarked && cornersWon == 0) {
      // speechText must be set before speakBingoText, which speaks the field, and before it is
      // copied into bingoMessage.
      speechText = "Bingo! Corners Complete";
      speakBingoText();
      bingoMessage.setText(speechText);
      bingoDialog.show();
      cornersWon = 1;
      // A player joined to a host claims the prize there
      if (hostEndpointId != null) {
        // Each prize has its own ASCII word: ctimes for corners, htimes for house, and utimes,
        // mtimes and ltimes for the upper, middle and lower lines.
        connectionsClient.sendPayload(hostEndpointId, Payload.fromBytes("ctimes".getBytes()));
      }
    }
    // Full house: all 27 Open flags must be 0. Cells without a number never had their flag set to
    // 1, so in effect this waits for the 15 numbered cells. This prize has no won flag, so each
    // call made while every cell is marked announces it again and sends htimes again.
    if (row1Cell1Open == 0 && row1Cell2Open == 0 && row1Cell3Open == 0 && row1Cell4Open == 0 && row1Cell5Open == 0 && row1Cell6Open == 0 && row1Cell7Open == 0 && row1Cell8Open == 0 && row1Cell9Open == 0 && row2Cell1Open == 0 && row2Cell2Open == 0 && row2Cell3Open == 0 && row2Cell4Open == 0 && row2Cell5Open == 0 && row2Cell6Open == 0 && row2Cell7Open == 0 && row2Cell8Open == 0 && row2Cell9Open == 0 && row3Cell1Open == 0 && row3Cell2Open == 0 && row3Cell3Open == 0 && row3Cell4Open == 0 && row3Cell5Open == 0 && row3Cell6Open == 0 && row3Cell7Open == 0 && row3Cell8Open == 0 && row3Cell9Open == 0) {
      speechText = "Bingo! House Complete";
      speakBingoText();
      bingoMessage.setText(speechText);
      bingoDialog.show();
      if (hostEndpointId != null) {
        connectionsClient.sendPayload(hostEndpointId, Payload.fromBytes("htimes".getBytes()));
      }
    }
  }

  //Method to check if upper row numbers conditions
  public final void checkUpperLine() {
    // Row one's nine flags must all be 0. Its four empty cells stay 0 from the field default, so
    // the five numbered cells decide. Example: row1Codes 12, 14, 15, 17, 19 means flags 2, 4, 5, 7
    // and 9 must be 0.
    if (row1Cell1Open == 0 && row1Cell2Open == 0 && row1Cell3Open == 0 && row1Cell4Open == 0 && row1Cell5Open == 0 && row1Cell6Open == 0 && row1Cell7Open == 0 && row1Cell8Open == 0 && row1Cell9Open == 0 && upperLineWon == 0) {
      speechText = "Bingo! Upper line Complete";
      speakBingoText();
      bingoMessage.setText(speechText);
      bingoDialog.show();
      upperLineWon = 1;
      if (hostEndpointId != null) {
        connectionsClient.sendPayload(hostEndpointId, Payload.fromBytes("utimes".getBytes()));
      }
    }
  }

  //Method to check if middle row numbers conditions
  public final void checkMiddleLine() {
    // Row two version of the line check, guarded by its own middleLineWon flag, so it wins
    // independently of the other rows.
    if (row2Cell1Open == 0 && row2Cell2Open == 0 && row2Cell3Open == 0 && row2Cell4Open == 0 && row2Cell5Open == 0 && row2Cell6Open == 0 && row2Cell7Open == 0 && row2Cell8Open == 0 && row2Cell9Open == 0 && middleLineWon == 0) {
      speechText = "Bingo! Middle line Complete";
      speakBingoText();
      bingoMessage.setText(speechText);
      bingoDialog.show();
      middleLineWon = 1;
      if (hostEndpointId != null) {
        connectionsClient.sendPayload(hostEndpointId, Payload.fromBytes("mtimes".getBytes()));
      }
    }
  }

  //Method to check if lower row numbers conditions
  public final void checkLowerLine() {
    // Row three version, guarded by lowerLineWon and claimed with the ltimes word.
    if (row3Cell1Open == 0 && row3Cell2Open == 0 && row3Cell3Open == 0 && row3Cell4Open == 0 && row3Cell5Open == 0 && row3Cell6Open == 0 && row3Cell7Open == 0 && row3Cell8Open == 0 && row3Cell9Open == 0 && lowerLineWon == 0) {
      speechText = "Bingo! Lower line Complete";
      speakBingoText();
      bingoMessage.setText(speechText);
      bingoDialog.show();
      lowerLineWon = 1;
      if (hostEndpointId != null) {
        connectionsClient.sendPayload(hostEndpointId, Payload.fromBytes("ltimes".getBytes()));
      }
    }
  }

  //Called when activity is created
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The steps run in order: bind views and dialogs, either generate a new ticket or restore the
    // saved one, and register click listeners last, once every cell has its value and flag.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ticket);

    //Get extras from intent
    BaseBundle extras = getIntent().getExtras();
    // getExtras returns null when the launching intent carries no extras, so this needs at least
    // one extra to have been put.
    resumeFlag = extras.getInt("w");
    ticketNumber = extras.getInt("tcnum");
    backgroundStyle = extras.getInt("p");

    //Initialises ticket main views
    ticketTitle = findViewById(R.id.tickettitle);
    // Every cell field must be bound here before the fill or restore switches call setText and
    // setEnabled on it.
    row1Cell1 = findViewById(R.id.row1cell1);
    row1Cell2 = findViewById(R.id.row1cell2);
    row1Cell3 = findViewById(R.id.row1cell3);
    row1Cell4 = findViewById(R.id.row1cell4);
    row1Cell5 = findViewById(R.id.row1cell5);
    row1Cell6 = findViewById(R.id.row1cell6);
    row1Cell7 = findViewById(R.id.row1cell7);
    row1Cell8 = findViewById(R.id.row1cell8);
    row1Cell9 = findViewById(R.id.row1cell9);
    row2Cell1 = findViewById(R.id.row2cell1);
    row2Cell2 = findViewById(R.id.row2cell2);
    row2Cell3 = findViewById(R.id.row2cell3);
    row2Cell4 = findViewById(R.id.row2cell4);
    row2Cell5 = findViewById(R.id.row2cell5);
    row2Cell6 = findViewById(R.id.row2cell6);
    row2Cell7 = findViewById(R.id.row2cell7);
    row2Cell8 = findViewById(R.id.row2cell8);
    row2Cell9 = findViewById(R.id.row2cell9);
    row3Cell1 = findViewById(R.id.row3cell1);
    row3Cell2 = findViewById(R.id.row3cell2);
    row3Cell3 = findViewById(R.id.row3cell3);
    row3Cell4 = findViewById(R.id.row3cell4);
    row3Cell5 = findViewById(R.id.row3cell5);
    row3Cell6 = findViewById(R.id.row3cell6);
    row3Cell7 = findViewById(R.id.row3cell7);
    row3Cell8 = findViewById(R.id.row3cell8);
    row3Cell9 = findViewById(R.id.row3cell9);
    ticketLayout = findViewById(R.id.ticketlayout);
    ticketFrame = findViewById(R.id.ticketframe);
    menuButton = findViewById(R.id.ticketmenu);

    //Initialises menu buttons
    PopupMenu popupMenu = new PopupMenu(this, menuButton);
    // Clicks on any popup item come back to this activity's onMenuItemClick.
    popupMenu.setOnMenuItemClickListener(this);
    popupMenu.inflate(R.menu.menu);
    autocheckItem = popupMenu.getMenu().findItem(R.id.autocheckmenu);
    autoplayItem = popupMenu.getMenu().findItem(R.id.autoplaymenu);
    leaveItem = popupMenu.getMenu().findItem(R.id.leavemenu);
    joinItem = popupMenu.getMenu().findItem(R.id.joinmenu);

    //Sets kind of ticket background style
    if (backgroundStyle == 1) {
      // Styles 1 to 7 select background through background6, and the layout and the frame get the
      // same drawable.
      ticketLayout.setBackground(getResources().getDrawable(R.drawable.background));
      ticketFrame.setBackground(getResources().getDrawable(R.drawable.background));
    } else if (backgroundStyle == 2) {
      ticketLayout.setBackground(getResources().getDrawable(R.drawable.background1));
      ticketFrame.setBackground(getResources().getDrawable(R.drawable.background1));
    } else if (backgroundStyle == 3) {
      ticketLayout.setBackground(getResources().getDrawable(R.drawable.background2));
      ticketFrame.setBackground(getResources().getDrawable(R.drawable.background2));
    } else if (backgroundStyle == 4) {
      ticketLayout.setBackground(getResources().getDrawable(R.drawable.background3));
      ticketFrame.setBackground(getResources().getDrawable(R.drawable.background3));
    } else if (backgroundStyle == 5) {
      ticketLayout.setBackground(getResources().getDrawable(R.drawable.background4));
      ticketFrame.setBackground(getResources().getDrawable(R.drawable.background4));
    } else if (backgroundStyle == 6) {
      ticketLayout.setBackground(getResources().getDrawable(R.drawable.background5));
      ticketFrame.setBackground(getResources().getDrawable(R.drawable.background5));
    } else if (backgroundStyle == 7) {
      ticketLayout.setBackground(getResources().getDrawable(R.drawable.background6));
      ticketFrame.setBackground(getResources().getDrawable(R.drawable.background6));
    }

    //Initialises game dialog custom make
    bingoDialog = new Dialog(this);
    // bingoDialog and claimDialog are built once and reused; the win checks change only
    // bingoMessage's text before each show.
    bingoDialog.setContentView(R.layout.bingo);
    bingoMessage = bingoDialog.findViewById(R.id.acceptreject);
    claimDialog = new Dialog(this);
    claimDialog.setContentView(R.layout.claim);
    confirmButton = claimDialog.findViewById(R.id.confirmclaim);
    cancelButton = claimDialog.findViewById(R.id.cancelclaim);

    //Initialises host dialog custom make
    joinDialog = new Dialog(this);
    // The join dialog reuses the activity_main layout. The join menu branch sets which of these
    // views are visible before each show.
    joinDialog.setContentView(R.layout.activity_main);
    joinButton = joinDialog.findViewById(R.id.acceptreject);
    playerNameInput = joinDialog.findViewById(R.id.gamecode);
    joinStatus = joinDialog.findViewById(R.id.joinstatus);
    loadingBar = joinDialog.findViewById(R.id.loadingbar);
    hostList = joinDialog.findViewById(R.id.playerlist);
    joinLayout = joinDialog.findViewById(R.id.joinlayout);
    joinImage = joinDialog.findViewById(R.id.joinimage);
    joinHint = joinDialog.findViewById(R.id.joinhint);
    hostList.setDivider(DrawableLoader.getDrawable(getResources(), R.drawable.recycler_divider, null));
    // The adapter uses hostNames as its backing list. Items added to it show after
    // notifyDataSetChanged.
    hostListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hostNames);
    hostList.setOnItemClickListener(new ItemClickListener(this, 0));
    connectionsClient = ConnectionsProvider.getClient(this);

    //Initialised ticket number and layout values
    for (int i = 1; i < 4; i++) {
      // Produces leftColumns 1, 2, 3 and rightColumns 9, 8, 7 (10 - i). Both paths build them,
      // though only generation reads them.
      leftColumns.add(i);
      rightColumns.add(10 - i);
    }
    ticketTitle.setText("Ticket No. " + ticketNumber);

    //Initialises text to speech method
    speech = new TextToSpeech(this, new TtsInitListener(this, 0));

    //Load numbers in ready flat mode
    if (resumeFlag != 1) {
      // Generation runs in a fixed order: row one codes, row two codes, row three codes through
      // pickRowThreeNumbers, then the three fill loops, then the two saves. Each step reads lists
      // that the step before it built.
      for (int i = 1; i < 10; i++) {
        columnPool.add(i);
      }
      Collections.shuffle(columnPool);

      for (int i = 0; i < 5; i++) {
        // Example: a pool starting 4, 7, 2, 9, 5 gives codes 14, 17, 12, 19, 15, which sort to 12,
        // 14, 15, 17, 19.
        row1Codes[i] = ((Integer) columnPool.get(i) + 10);
        rowOneColumns.add(columnPool.get(i));
      }
      Arrays.sort(row1Codes);
      // If the smallest code is above 13, the row has no number in columns 1 to 3, so that code is
      // swapped for 11, 12 or 13. All five codes were 14 or more, so the new column cannot repeat
      // one and the array stays sorted. Example: 14, 15, 16, 18, 19 becomes 12, 15, 16, 18, 19.
      if (row1Codes[0] > 13 ) {
        Collections.shuffle(leftColumns);
        row1Codes[0] = (Integer) leftColumns.get(0) + 10;
      }
      // Likewise, a rightmost code of 16 or lower is replaced by 17..19, since rightColumns holds
      // 9, 8 and 7. The array stays sorted and the top-right corner gets a number.
      if (row1Codes[4] < 17) {
        Collections.shuffle(rightColumns);
        // The two adjustments never both fire: that would need five distinct columns between 4 and
        // 6.
        row1Codes[4] =  (Integer) rightColumns.get(0) + 10;
      }

      for (int i = 0; i < 5; i++) {
        // Row one enters numberedCellCodes in sorted order, the same order in which fillRowOne
        // later appends its values to cellNumbers.
        numberedCellCodes.add(row1Codes[i]);
      }
      // The five raw draws are replaced by the final columns, so a column swapped out by the
      // corner adjustment counts as unused and is pushed to the front for row two.
      rowOneColumns.clear();
      for (int i = 0; i < 5; i++) {
        rowOneColumns.add(row1Codes[i] - 10);
      }

      // Reshuffled so that row two's one column beyond the forced ones is random.
      Collections.shuffle(columnPool);
      for (int i = 1; i < 10; i++) {
        // Row one uses five distinct columns, so exactly four columns land in unusedColumns here.
        if (! rowOneColumns.contains(i)) {
          unusedColumns.add(i);
        }
      }
      if (! unusedColumns.isEmpty()) {
        for (int i = 0; i < unusedColumns.size(); i++) {
          // unusedColumns is a raw list, so get returns Object and Java picks remove(Object).
          // That removes the column value itself, not the element at index i. The insert below
          // then puts it back at index i. The pool stays at nine distinct columns, and the columns
          // row one left unused move to the front in their original order, so row two always takes
          // them first.
          columnPool.remove(unusedColumns.get(i));
          // Example: unusedColumns 2, 4, 6, 8 and pool 5, 2, 9, 8, 1, 6, 3, 4, 7 end as 2, 4, 6,
          // 8, 5, 9, 1, 3, 7.
          columnPool.add(i, unusedColumns.get(i));
        }
      }
      // Row two is left unsorted. fillRowTwo looks cells up by code, so order does not matter, and
      // numberedCellCodes keeps this order.
      for (int i = 0; i < 5; i++) {
        // Positions 0 to 3 now hold the four columns row one skipped, so row two takes all of them
        // plus one row-one column. In the example above it gets codes 22, 24, 26, 28, 25. Every
        // column therefore has a number in row one or row two before row three is drawn.
        row2Codes[i] = ((Integer) columnPool.get(i) + 20);
        numberedCellCodes.add(row2Codes[i]);
        rowTwoColumns.add(columnPool.get(i));
      }

      // Reshuffled so that row three draws its columns independently of row two's order.
      Collections.shuffle(columnPool);
      // Also appends row three's codes to numberedCellCodes, completing the 15 codes before any
      // value is filled.
      pickRowThreeNumbers();

      // Rows must be filled in this order, because row two reads row-one values and row three
      // reads both. The fills append to cellNumbers in the same order numberedCellCodes was built.
      for (int i = 0; i < 5; i++) {
        fillRowOne(row1Codes[i]);
      }
      for (int i = 0; i < 5; i++) {
        fillRowTwo(row2Codes[i]);
      }
      for (int i = 0; i < 5; i++) {
        fillRowThree(row3Codes[i]);
      }
      // Both files are rewritten in full for every fresh ticket, replacing earlier content.
      saveNumberPositions();
      saveCellNumbers();
    }
    //Load saved numbers in saved loaded mode
    else {
      FileInputStream fis = null;
      // Restore reads three files in turn, each with one decimal integer per line. A missing file
      // is caught and printed, and its list stays empty. A line that is not an integer throws
      // NumberFormatException, which these catch blocks do not handle.
      try {
        fis = openFileInput("numberposition.txt");
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader bufferedReader = new BufferedReader(isr);
        String line;
        while ((line = bufferedReader.readLine()) != null) {
          numberedCellCodes.add(Integer.parseInt(line));
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

      //Load saved numbers from saved numbers txt file
      FileInputStream numbersStream = null;
      try {
        numbersStream = openFileInput("numbers.txt");
        InputStreamReader isr = new InputStreamReader(numbersStream);
        BufferedReader bufferedReader = new BufferedReader(isr);
        String line;
        while ((line = bufferedReader.readLine()) != null) {
          cellNumbers.add(Integer.parseInt(line));
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (numbersStream != null) {
          try {
            numbersStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

      //Load saved selected numbers from saved selected numbers txt file
      FileInputStream selectedStream = null;
      try {
        selectedStream = openFileInput("numberselected.txt");
        InputStreamReader isr = new InputStreamReader(selectedStream);
        BufferedReader bufferedReader = new BufferedReader(isr);
        String line;
        while ((line = bufferedReader.readLine()) != null) {
          markedCodes.add(Integer.parseInt(line));
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (selectedStream != null) {
          try {
            selectedStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      // pendingCellId starts at the number of restored marks.
      pendingCellId = markedCodes.size();

      // Each restored code gets its number, is enabled and is set open. A code outside the 27 cell
      // codes falls to default but still uses up its line of numbers.txt.
      for (int i = 0; i < numberedCellCodes.size(); i++) {
        int code = (Integer) numberedCellCodes.get(i);
        // Line i of numbers.txt holds the value of the cell whose code is on line i of
        // numberposition.txt. Both files are written in the same row-by-row order. If numbers.txt
        // has fewer lines, this get throws IndexOutOfBoundsException. A missing file counts as
        // zero lines, because it leaves cellNumbers empty.
        int number = cellNumbers.get(i);
        switch (code) {
          case 11:
            row1Cell1Value = number;
            row1Cell1.setText(Integer.toString(row1Cell1Value));
            // Enabling the cell and setting its flag to 1 matches what the fill methods do, as in
            // every case below. A restored cell therefore counts as unmarked until the marks loop
            // runs.
            row1Cell1.setEnabled(true);
            row1Cell1Open = 1;
            break;
          case 12:
            row1Cell2Value = number;
            row1Cell2.setText(Integer.toString(row1Cell2Value));
            row1Cell2.setEnabled(true);
            row1Cell2Open = 1;
            break;
          case 13:
            row1Cell3Value = number;
            row1Cell3.setText(Integer.toString(row1Cell3Value));
            row1Cell3.setEnabled(true);
            row1Cell3Open = 1;
            break;
          case 14:
            row1Cell4Value = number;
            row1Cell4.setText(Integer.toString(row1Cell4Value));
            row1Cell4.setEnabled(true);
            row1Cell4Open = 1;
            break;
          case 15:
            row1Cell5Value = number;
            row1Cell5.setText(Integer.toString(row1Cell5Value));
            row1Cell5.setEnabled(true);
            row1Cell5Open = 1;
            break;
          case 16:
            row1Cell6Value = number;
            row1Cell6.setText(Integer.toString(row1Cell6Value));
            row1Cell6.setEnabled(true);
            row1Cell6Open = 1;
            break;
          case 17:
            row1Cell7Value = number;
            row1Cell7.setText(Integer.toString(row1Cell7Value));
            row1Cell7.setEnabled(true);
            row1Cell7Open = 1;
            break;
          case 18:
            row1Cell8Value = number;
            row1Cell8.setText(Integer.toString(row1Cell8Value));
            row1Cell8.setEnabled(true);
            row1Cell8Open = 1;
            break;
          case 19:
            row1Cell9Value = number;
            row1Cell9.setText(Integer.toString(row1Cell9Value));
            row1Cell9.setEnabled(true);
            row1Cell9Open = 1;
            break;
          case 21:
            row2Cell1Value = number;
            row2Cell1.setText(Integer.toString(row2Cell1Value));
            row2Cell1.setEnabled(true);
            row2Cell1Open = 1;
            break;
          case 22:
            row2Cell2Value = number;
            row2Cell2.setText(Integer.toString(row2Cell2Value));
            row2Cell2.setEnabled(true);
            row2Cell2Open = 1;
            break;
          case 23:
            row2Cell3Value = number;
            row2Cell3.setText(Integer.toString(row2Cell3Value));
            row2Cell3.setEnabled(true);
            row2Cell3Open = 1;
            break;
          case 24:
            row2Cell4Value = number;
            row2Cell4.setText(Integer.toString(row2Cell4Value));
            row2Cell4.setEnabled(true);
            row2Cell4Open = 1;
            break;
          case 25:
            row2Cell5Value = number;
            row2Cell5.setText(Integer.toString(row2Cell5Value));
            row2Cell5.setEnabled(true);
            row2Cell5Open = 1;
            break;
          case 26:
            row2Cell6Value = number;
            row2Cell6.setText(Integer.toString(row2Cell6Value));
            row2Cell6.setEnabled(true);
            row2Cell6Open = 1;
            break;
          case 27:
            row2Cell7Value = number;
            row2Cell7.setText(Integer.toString(row2Cell7Value));
            row2Cell7.setEnabled(true);
            row2Cell7Open = 1;
            break;
          case 28:
            row2Cell8Value = number;
            row2Cell8.setText(Integer.toString(row2Cell8Value));
            row2Cell8.setEnabled(true);
            row2Cell8Open = 1;
            break;
          case 29:
            row2Cell9Value = number;
            row2Cell9.setText(Integer.toString(row2Cell9Value));
            row2Cell9.setEnabled(true);
            row2Cell9Open = 1;
            break;
          case 31:
            row3Cell1Value = number;
            row3Cell1.setText(Integer.toString(row3Cell1Value));
            row3Cell1.setEnabled(true);
            row3Cell1Open = 1;
            break;
          case 32:
            row3Cell2Value = number;
            row3Cell2.setText(Integer.toString(row3Cell2Value));
            row3Cell2.setEnabled(true);
            row3Cell2Open = 1;
            break;
          case 33:
            row3Cell3Value = number;
            row3Cell3.setText(Integer.toString(row3Cell3Value));
            row3Cell3.setEnabled(true);
            row3Cell3Open = 1;
            break;
          case 34:
            row3Cell4Value = number;
            row3Cell4.setText(Integer.toString(row3Cell4Value));
            row3Cell4.setEnabled(true);
            row3Cell4Open = 1;
            break;
          case 35:
            row3Cell5Value = number;
            row3Cell5.setText(Integer.toString(row3Cell5Value));
            row3Cell5.setEnabled(true);
            row3Cell5Open = 1;
            break;
          case 36:
            row3Cell6Value = number;
            row3Cell6.setText(Integer.toString(row3Cell6Value));
            row3Cell6.setEnabled(true);
            row3Cell6Open = 1;
            break;
          case 37:
            row3Cell7Value = number;
            row3Cell7.setText(Integer.toString(row3Cell7Value));
            row3Cell7.setEnabled(true);
            row3Cell7Open = 1;
            break;
          case 38:
            row3Cell8Value = number;
            row3Cell8.setText(Integer.toString(row3Cell8Value));
            row3Cell8.setEnabled(true);
            row3Cell8Open = 1;
            break;
          case 39:
            row3Cell9Value = number;
            row3Cell9.setText(Integer.toString(row3Cell9Value));
            row3Cell9.setEnabled(true);
            row3Cell9Open = 1;
            break;
          default:
            break;
        }
      }
      // This loop must run after the value loop above, which sets every restored flag to 1.
      // Running it first would turn marked cells back into open ones. markedCodes holds cell
      // codes (11..39), not the numbers shown on the cells.
      for (int i = 0; i < markedCodes.size(); i++) {
        // Each saved code gets the button drawable through TicketUtils.setForeground and its flag
        // cleared; a code outside the 27 is ignored.
        int code = markedCodes.get(i);
        switch (code) {
          case 11:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell1);
            // A flag of 0 is what the win checks and isCellMarked read as marked.
            row1Cell1Open = 0;
            break;
          case 12:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell2);
            row1Cell2Open = 0;
            break;
          case 13:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell3);
            row1Cell3Open = 0;
            break;
          case 14:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell4);
            row1Cell4Open = 0;
            break;
          case 15:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell5);
            row1Cell5Open = 0;
            break;
          case 16:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell6);
            row1Cell6Open = 0;
            break;
          case 17:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell7);
            row1Cell7Open = 0;
            break;
          case 18:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell8);
            row1Cell8Open = 0;
            break;
          case 19:
            TicketUtils.setForeground(this, R.drawable.button, row1Cell9);
            row1Cell9Open = 0;
            break;
          case 21:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell1);
            row2Cell1Open = 0;
            break;
          case 22:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell2);
            row2Cell2Open = 0;
            break;
          case 23:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell3);
            row2Cell3Open = 0;
            break;
          case 24:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell4);
            row2Cell4Open = 0;
            break;
          case 25:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell5);
            row2Cell5Open = 0;
            break;
          case 26:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell6);
            row2Cell6Open = 0;
            break;
          case 27:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell7);
            row2Cell7Open = 0;
            break;
          case 28:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell8);
            row2Cell8Open = 0;
            break;
          case 29:
            TicketUtils.setForeground(this, R.drawable.button, row2Cell9);
            row2Cell9Open = 0;
            break;
          case 31:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell1);
            row3Cell1Open = 0;
            break;
          case 32:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell2);
            row3Cell2Open = 0;
            break;
          case 33:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell3);
            row3Cell3Open = 0;
            break;
          case 34:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell4);
            row3Cell4Open = 0;
            break;
          case 35:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell5);
            row3Cell5Open = 0;
            break;
          case 36:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell6);
            row3Cell6Open = 0;
            break;
          case 37:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell7);
            row3Cell7Open = 0;
            break;
          case 38:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell8);
            row3Cell8Open = 0;
            break;
          case 39:
            TicketUtils.setForeground(this, R.drawable.button, row3Cell9);
            row3Cell9Open = 0;
            break;
          default:
            break;
        }
      }
    }

    //Initialises ticket cell clicks listener
    row1Cell1.setOnClickListener(new TicketClickListener(this, 26));
    // The indexes do not follow cell order: row1Cell1 to row1Cell4 take 26 to 29, row1Cell5 to
    // row3Cell9 take 0 to 22, then confirm takes 23, cancel 24 and join 25. The index is the only
    // argument that differs between these listeners, and all 27 cells get one whether or not they
    // hold a number.
    row1Cell2.setOnClickListener(new TicketClickListener(this, 27));
    row1Cell3.setOnClickListener(new TicketClickListener(this, 28));
    row1Cell4.setOnClickListener(new TicketClickListener(this, 29));
    row1Cell5.setOnClickListener(new TicketClickListener(this, 0));
    row1Cell6.setOnClickListener(new TicketClickListener(this, 1));
    row1Cell7.setOnClickListener(new TicketClickListener(this, 2));
    row1Cell8.setOnClickListener(new TicketClickListener(this, 3));
    row1Cell9.setOnClickListener(new TicketClickListener(this, 4));
    row2Cell1.setOnClickListener(new TicketClickListener(this, 5));
    row2Cell2.setOnClickListener(new TicketClickListener(this, 6));
    row2Cell3.setOnClickListener(new TicketClickListener(this, 7));
    row2Cell4.setOnClickListener(new TicketClickListener(this, 8));
    row2Cell5.setOnClickListener(new TicketClickListener(this, 9));
    row2Cell6.setOnClickListener(new TicketClickListener(this, 10));
    row2Cell7.setOnClickListener(new TicketClickListener(this, 11));
    row2Cell8.setOnClickListener(new TicketClickListener(this, 12));
    row2Cell9.setOnClickListener(new TicketClickListener(this, 13));
    row3Cell1.setOnClickListener(new TicketClickListener(this, 14));
    row3Cell2.setOnClickListener(new TicketClickListener(this, 15));
    row3Cell3.setOnClickListener(new TicketClickListener(this, 16));
    row3Cell4.setOnClickListener(new TicketClickListener(this, 17));
    row3Cell5.setOnClickListener(new TicketClickListener(this, 18));
    row3Cell6.setOnClickListener(new TicketClickListener(this, 19));
    row3Cell7.setOnClickListener(new TicketClickListener(this, 20));
    row3Cell8.setOnClickListener(new TicketClickListener(this, 21));
    row3Cell9.setOnClickListener(new TicketClickListener(this, 22));
    confirmButton.setOnClickListener(new TicketClickListener(this, 23));
    cancelButton.setOnClickListener(new TicketClickListener(this, 24));
    menuButton.setOnClickListener(new MenuClickListener(this, popupMenu, 0));
    joinButton.setOnClickListener(new TicketClickListener(this, 25));
  }

  //FOR MENU ICONS LISTENERS

  //Method to handle menu clicks
  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    // Every branch returns true, including the last one for ids not handled here, so each click is
    // reported as consumed.
    int menuItemId = menuItem.getItemId();
    if (menuItemId == R.id.autocheckmenu) {
      String message;
      // The checked state is the whole mode in this method: the branch only flips it and shows a
      // short toast (duration 0 is Toast.LENGTH_SHORT).
      if (! menuItem.isChecked()) {
        menuItem.setChecked(true);
        message = "Autocheck mode on";
      } else {
        menuItem.setChecked(false);
        message = "Autocheck mode off";
      }
      Toast.makeText(this, message, 0).show();
      return true;
    } else if (menuItemId == R.id.autoplaymenu) {
      String message;
      if (! menuItem.isChecked()) {
        menuItem.setChecked(true);
        message = "Autoplay mode on";
      } else {
        menuItem.setChecked(false);
        message = "Autoplay mode off";
      }
      Toast.makeText(this, message, 0).show();
      return true;
    } else if (menuItemId == R.id.claimmenu) {
      // cells and cellCodes are parallel and both in row-major order, so cells[i] is the button
      // whose code is cellCodes[i]. The two arrays must be edited together.
      Button[] cells = {row1Cell1, row1Cell2, row1Cell3, row1Cell4, row1Cell5, row1Cell6, row1Cell7, row1Cell8, row1Cell9,
        row2Cell1, row2Cell2, row2Cell3, row2Cell4, row2Cell5, row2Cell6, row2Cell7, row2Cell8, row2Cell9,
        row3Cell1, row3Cell2, row3Cell3, row3Cell4, row3Cell5, row3Cell6, row3Cell7, row3Cell8, row3Cell9};
      int[] cellCodes = {11, 12, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29,
        31, 32, 33, 34, 35, 36, 37, 38, 39};
      for (int i = 0; i < 27; i++) {
        View cell = cells[i];
        // For each marked cell in that order, it fires the cell's click listener, then the confirm
        // button's, then dismisses claimDialog before moving to the next cell.
        if (markedCodes.contains(cellCodes[i])) {
          cell.callOnClick();
          confirmButton.callOnClick();
          claimDialog.dismiss();
        }
      }
      // The pending lists are emptied once, after the whole loop, not per cell.
      pendingSelections.clear();
      pendingRemovals.clear();
      return true;
    } else if (menuItemId == R.id.joinmenu) {
      // Puts the join dialog into its name-entry state: the progress bar and host list are hidden,
      // and the status, button and name field are shown.
      loadingBar.setVisibility(View.GONE);
      hostList.setVisibility(View.GONE);
      joinStatus.setVisibility(View.VISIBLE);
      joinButton.setVisibility(View.VISIBLE);
      playerNameInput.setVisibility(View.VISIBLE);
      joinDialog.show();
      return true;
    } else if (menuItemId == R.id.leavemenu) {
      //Disconnect from the current game endpoint
      DiscoveredEndpoint disconnectRequest = new DiscoveredEndpoint(hostEndpointId, 3);
      // A DiscoveredEndpoint for hostEndpointId is wrapped in an EndpointCall with method key 1229
      // and run through executeCall. After that, disconnectFromEndpoint is called on the same id.
      TaskApiCall apiCall = TaskApiCall.builder();
      apiCall.methodKey = 1229;
      apiCall.call = new EndpointCall(disconnectRequest, 28);
      connectionsClient.executeCall(1, apiCall.build());
      connectionsClient.disconnectFromEndpoint(hostEndpointId);
      // The screen then returns to a not-joined state: a larger, padded title and a hidden ticket
      // grid. The leave, autoplay and autocheck items are hidden, and the join item is re-enabled
      // with its plain title and no icon.
      ticketTitle.setTextSize(30.0F);
      ticketTitle.setPadding(25, 25, 25, 25);
      ticketLayout.setVisibility(View.GONE);
      leaveItem.setVisible(false);
      autoplayItem.setVisible(false);
      autocheckItem.setVisible(false);
      joinItem.setTitle("Join Game");
      joinItem.setEnabled(true);
      joinItem.setIcon(null);
      return true;
    } else if (menuItemId == R.id.sharemenu) {
      Intent sharingIntent = new Intent();
      // Sends a fixed plain-text message through the system chooser.
      sharingIntent.setAction(Intent.ACTION_SEND);
      sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=Sample+Studio");
      sharingIntent.setType("text/plain");
      startActivity(Intent.createChooser(sharingIntent, "Share With"));
      return true;
    } else if (menuItemId == R.id.moremenu) {
      // Opens the same fixed address in whatever app handles ACTION_VIEW for it.
      Intent browser = new Intent(Intent.ACTION_VIEW);
      browser.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
      startActivity(browser);
      return true;
    } else {
      return true;
    }
  }

  //Method to check cell state
  public final boolean isCellMarked(int cellId) {
    // Covers only the twelve codes that can be a row-one or row-three outer cell (columns 1 to 3
    // and 7 to 9). Any other code returns false, so this cannot test middle columns or row two.
    // Marked means the Open flag is 0.
    switch (cellId) {
      case 11: return row1Cell1Open == 0;
      case 12: return row1Cell2Open == 0;
      case 13: return row1Cell3Open == 0;
      case 17: return row1Cell7Open == 0;
      case 18: return row1Cell8Open == 0;
      case 19: return row1Cell9Open == 0;
      case 31: return row3Cell1Open == 0;
      case 32: return row3Cell2Open == 0;
      case 33: return row3Cell3Open == 0;
      case 37: return row3Cell7Open == 0;
      case 38: return row3Cell8Open == 0;
      case 39: return row3Cell9Open == 0;
      default: return false;
    }
  }

  //Method to fill row one cells
  public final void fillRowOne(int cellId) {
    // Each value comes straight from nextInt. Code 11 gives 1 to 4, and code 1c for c from 2 to 9
    // gives 10(c-1) to 10(c-1)+4; for example, code 15 gives 40 to 44. Codes outside 11..19 do
    // nothing and add no entry to cellNumbers.
    switch (cellId) {
      case 11:
        row1Cell1Value = random.nextInt(4) + 1;
        row1Cell1.setText(Integer.toString(row1Cell1Value));
        row1Cell1.setEnabled(true);
        // cellNumbers gets one entry per filled cell, in fill order. That order must match
        // numberedCellCodes, or the restore loop pairs codes with the wrong values.
        cellNumbers.add(row1Cell1Value);
        row1Cell1Open = 1;
        break;
      case 12:
        row1Cell2Value = random.nextInt(5) + 10;
        row1Cell2.setText(Integer.toString(row1Cell2Value));
        row1Cell2.setEnabled(true);
        row1Cell2Open = 1;
        cellNumbers.add(row1Cell2Value);
        break;
      case 13:
        row1Cell3Value = random.nextInt(5) + 20;
        row1Cell3.setText(Integer.toString(row1Cell3Value));
        row1Cell3.setEnabled(true);
        row1Cell3Open = 1;
        cellNumbers.add(row1Cell3Value);
        break;
      case 14:
        row1Cell4Value = random.nextInt(5) + 30;
        row1Cell4.setText(Integer.toString(row1Cell4Value));
        row1Cell4.setEnabled(true);
        row1Cell4Open = 1;
        cellNumbers.add(row1Cell4Value);
        break;
      case 15:
        row1Cell5Value = random.nextInt(5) + 40;
        row1Cell5.setText(Integer.toString(row1Cell5Value));
        row1Cell5.setEnabled(true);
        row1Cell5Open = 1;
        cellNumbers.add(row1Cell5Value);
        break;
      case 16:
        row1Cell6Value = random.nextInt(5) + 50;
        row1Cell6.setText(Integer.toString(row1Cell6Value));
        row1Cell6.setEnabled(true);
        row1Cell6Open = 1;
        cellNumbers.add(row1Cell6Value);
        break;
      case 17:
        row1Cell7Value = random.nextInt(5) + 60;
        row1Cell7.setText(Integer.toString(row1Cell7Value));
        row1Cell7.setEnabled(true);
        row1Cell7Open = 1;
        cellNumbers.add(row1Cell7Value);
        break;
      case 18:
        row1Cell8Value = random.nextInt(5) + 70;
        row1Cell8.setText(Integer.toString(row1Cell8Value));
        row1Cell8.setEnabled(true);
        row1Cell8Open = 1;
        cellNumbers.add(row1Cell8Value);
        break;
      case 19:
        row1Cell9Value = random.nextInt(5) + 80;
        row1Cell9.setText(Integer.toString(row1Cell9Value));
        row1Cell9.setEnabled(true);
        row1Cell9Open = 1;
        cellNumbers.add(row1Cell9Value);
        break;
      default:
        break;
    }
  }

  //Method to fill row three cells, each above the number in the same column of rows one or two
  public final void fillRowThree(int cellId) {
    // Uses the same column's row-two value as base, or else its row-one value. The cell becomes
    // base + 1 + TicketUtils.randomOffset(base, 1, limit, random), with limit 10, 20 and so on up
    // to 80, and 91 for the last column. When both bases are 0, the fallback is 8 to 9 for column
    // 1, 18 to 19 for column 2, and 88 to 90 for column 9.
    switch (cellId) {
      case 31:
        if (row2Cell1Value != 0) {
          // Example: a row2Cell1Value of 6 gives 7 plus randomOffset(6, 1, 10, random).
          row3Cell1Value = TicketUtils.randomOffset(row2Cell1Value, 1, 10, random) + row2Cell1Value + 1;
        } else if (row1Cell1Value != 0) {
          row3Cell1Value = row1Cell1Value + 1 + TicketUtils.randomOffset(row1Cell1Value, 1, 10, random);
        } else {
          row3Cell1Value = random.nextInt(2) + 8;
        }
        row3Cell1.setText(Integer.toString(row3Cell1Value));
        row3Cell1.setEnabled(true);
        row3Cell1Open = 1;
        cellNumbers.add(row3Cell1Value);
        break;
      case 32:
        if (row2Cell2Value != 0) {
          row3Cell2Value = row2Cell2Value + 1 + TicketUtils.randomOffset(row2Cell2Value, 1, 20, random);
        } else if (row1Cell2Value != 0) {
          row3Cell2Value = row1Cell2Value + 1 + TicketUtils.randomOffset(row1Cell2Value, 1, 20, random);
        } else {
          row3Cell2Value = random.nextInt(2) + 18;
        }
        row3Cell2.setText(Integer.toString(row3Cell2Value));
        row3Cell2.setEnabled(true);
        row3Cell2Open = 1;
        cellNumbers.add(row3Cell2Value);
        break;
      case 33:
        if (row2Cell3Value != 0) {
          row3Cell3Value = row2Cell3Value + 1 + TicketUtils.randomOffset(row2Cell3Value, 1, 30, random);
        } else if (row1Cell3Value != 0) {
          row3Cell3Value = row1Cell3Value + 1 + TicketUtils.randomOffset(row1Cell3Value, 1, 30, random);
        } else {
          row3Cell3Value = random.nextInt(2) + 28;
        }
        row3Cell3.setText(Integer.toString(row3Cell3Value));
        row3Cell3.setEnabled(true);
        row3Cell3Open = 1;
        cellNumbers.add(row3Cell3Value);
        break;
      case 34:
        if (row2Cell4Value != 0) {
          row3Cell4Value = row2Cell4Value + 1 + TicketUtils.randomOffset(row2Cell4Value, 1, 40, random);
        } else if (row1Cell4Value != 0) {
          row3Cell4Value = row1Cell4Value + 1 + TicketUtils.randomOffset(row1Cell4Value, 1, 40, random);
        } else {
          row3Cell4Value = random.nextInt(2) + 38;
        }
        row3Cell4.setText(Integer.toString(row3Cell4Value));
        row3Cell4.setEnabled(true);
        row3Cell4Open = 1;
        cellNumbers.add(row3Cell4Value);
        break;
      case 35:
        if (row2Cell5Value != 0) {
          row3Cell5Value = row2Cell5Value + 1 + TicketUtils.randomOffset(row2Cell5Value, 1, 50, random);
        } else if (row1Cell5Value != 0) {
          row3Cell5Value = row1Cell5Value + 1 + TicketUtils.randomOffset(row1Cell5Value, 1, 50, random);
        } else {
          row3Cell5Value = random.nextInt(2) + 48;
        }
        row3Cell5.setText(Integer.toString(row3Cell5Value));
        row3Cell5.setEnabled(true);
        row3Cell5Open = 1;
        cellNumbers.add(row3Cell5Value);
        break;
      case 36:
        if (row2Cell6Value != 0) {
          row3Cell6Value = row2Cell6Value + 1 + TicketUtils.randomOffset(row2Cell6Value, 1, 60, random);
        } else if (row1Cell6Value != 0) {
          row3Cell6Value = row1Cell6Value + 1 + TicketUtils.randomOffset(row1Cell6Value, 1, 60, random);
        } else {
          row3Cell6Value = random.nextInt(2) + 58;
        }
        row3Cell6.setText(Integer.toString(row3Cell6Value));
        row3Cell6.setEnabled(true);
        row3Cell6Open = 1;
        cellNumbers.add(row3Cell6Value);
        break;
      case 37:
        if (row2Cell7Value != 0) {
          row3Cell7Value = row2Cell7Value + 1 + TicketUtils.randomOffset(row2Cell7Value, 1, 70, random);
        } else if (row1Cell7Value != 0) {
          row3Cell7Value = row1Cell7Value + 1 + TicketUtils.randomOffset(row1Cell7Value, 1, 70, random);
        } else {
          row3Cell7Value = random.nextInt(2) + 68;
        }
        row3Cell7.setText(Integer.toString(row3Cell7Value));
        row3Cell7.setEnabled(true);
        row3Cell7Open = 1;
        cellNumbers.add(row3Cell7Value);
        break;
      case 38:
        if (row2Cell8Value != 0) {
          row3Cell8Value = row2Cell8Value + 1 + TicketUtils.randomOffset(row2Cell8Value, 1, 80, random);
        } else if (row1Cell8Value != 0) {
          row3Cell8Value = row1Cell8Value + 1 + TicketUtils.randomOffset(row1Cell8Value, 1, 80, random);
        } else {
          row3Cell8Value = random.nextInt(2) + 78;
        }
        row3Cell8.setText(Integer.toString(row3Cell8Value));
        row3Cell8.setEnabled(true);
        row3Cell8Open = 1;
        cellNumbers.add(row3Cell8Value);
        break;
      case 39:
        if (row2Cell9Value != 0) {
          row3Cell9Value = row2Cell9Value + 1 + TicketUtils.randomOffset(row2Cell9Value, 1, 91, random);
        } else if (row1Cell9Value != 0) {
          row3Cell9Value = row1Cell9Value + 1 + TicketUtils.randomOffset(row1Cell9Value, 1, 91, random);
        } else {
          row3Cell9Value = random.nextInt(3) + 88;
        }
        row3Cell9.setText(Integer.toString(row3Cell9Value));
        row3Cell9.setEnabled(true);
        row3Cell9Open = 1;
        cellNumbers.add(row3Cell9Value);
        break;
      default:
        break;
    }
  }

  //Method to fill row two cells, each above the number in the same column of row one
  public final void fillRowTwo(int cellId) {
    // Same pattern with only row one as base and limits 8, 18 and so on up to 88. A column without
    // a row-one number draws 5 to 7, 15 to 17, and so on up to 85 to 87. This must run after
    // fillRowOne for every row-one code, because it reads those Value fields.
    switch (cellId) {
      case 21:
        row2Cell1Value = row1Cell1Value != 0 ? TicketUtils.randomOffset(row1Cell1Value, 1, 8, random) + row1Cell1Value + 1 : random.nextInt(3) + 5;
        row2Cell1.setText(Integer.toString(row2Cell1Value));
        row2Cell1.setEnabled(true);
        row2Cell1Open = 1;
        cellNumbers.add(row2Cell1Value);
        break;
      case 22:
        if (row1Cell2Value != 0) {
          row2Cell2Value = row1Cell2Value + 1 + TicketUtils.randomOffset(row1Cell2Value, 1, 18, random);
        } else {
          row2Cell2Value = random.nextInt(3) + 15;
        }
        row2Cell2.setText(Integer.toString(row2Cell2Value));
        row2Cell2.setEnabled(true);
        row2Cell2Open = 1;
        cellNumbers.add(row2Cell2Value);
        break;
      case 23:
        if (row1Cell3Value != 0) {
          row2Cell3Value = row1Cell3Value + 1 + TicketUtils.randomOffset(row1Cell3Value, 1, 28, random);
        } else {
          row2Cell3Value = random.nextInt(3) + 25;
        }
        row2Cell3.setText(Integer.toString(row2Cell3Value));
        row2Cell3.setEnabled(true);
        row2Cell3Open = 1;
        cellNumbers.add(row2Cell3Value);
        break;
      case 24:
        if (row1Cell4Value != 0) {
          row2Cell4Value = row1Cell4Value + 1 + TicketUtils.randomOffset(row1Cell4Value, 1, 38, random);
        } else {
          row2Cell4Value = random.nextInt(3) + 35;
        }
        row2Cell4.setText(Integer.toString(row2Cell4Value));
        row2Cell4.setEnabled(true);
        row2Cell4Open = 1;
        cellNumbers.add(row2Cell4Value);
        break;
      case 25:
        if (row1Cell5Value != 0) {
          row2Cell5Value = row1Cell5Value + 1 + TicketUtils.randomOffset(row1Cell5Value, 1, 48, random);
        } else {
          row2Cell5Value = random.nextInt(3) + 45;
        }
        row2Cell5.setText(Integer.toString(row2Cell5Value));
        row2Cell5.setEnabled(true);
        row2Cell5Open = 1;
        cellNumbers.add(row2Cell5Value);
        break;
      case 26:
        if (row1Cell6Value != 0) {
          row2Cell6Value = row1Cell6Value + 1 + TicketUtils.randomOffset(row1Cell6Value, 1, 58, random);
        } else {
          row2Cell6Value = random.nextInt(3) + 55;
        }
        row2Cell6.setText(Integer.toString(row2Cell6Value));
        row2Cell6.setEnabled(true);
        row2Cell6Open = 1;
        cellNumbers.add(row2Cell6Value);
        break;
      case 27:
        if (row1Cell7Value != 0) {
          row2Cell7Value = row1Cell7Value + 1 + TicketUtils.randomOffset(row1Cell7Value, 1, 68, random);
        } else {
          row2Cell7Value = random.nextInt(3) + 65;
        }
        row2Cell7.setText(Integer.toString(row2Cell7Value));
        row2Cell7.setEnabled(true);
        row2Cell7Open = 1;
        cellNumbers.add(row2Cell7Value);
        break;
      case 28:
        if (row1Cell8Value != 0) {
          row2Cell8Value = row1Cell8Value + 1 + TicketUtils.randomOffset(row1Cell8Value, 1, 78, random);
        } else {
          row2Cell8Value = random.nextInt(3) + 75;
        }
        row2Cell8.setText(Integer.toString(row2Cell8Value));
        row2Cell8.setEnabled(true);
        row2Cell8Open = 1;
        cellNumbers.add(row2Cell8Value);
        break;
      case 29:
        if (row1Cell9Value != 0) {
          row2Cell9Value = row1Cell9Value + 1 + TicketUtils.randomOffset(row1Cell9Value, 1, 88, random);
        } else {
          row2Cell9Value = random.nextInt(3) + 85;
        }
        row2Cell9.setText(Integer.toString(row2Cell9Value));
        row2Cell9.setEnabled(true);
        row2Cell9Open = 1;
        cellNumbers.add(row2Cell9Value);
        break;
      default:
        break;
    }
  }

  //Pick and sort row three numbers depending on condition
  public final void pickRowThreeNumbers() {
    // Rebuilds the list of columns empty in both earlier rows and moves them to the front of
    // columnPool, the same way row one's gaps steered row two.
    unusedColumns.clear();
    for (int i = 1; i < 10; i++) {
      if (! rowOneColumns.contains(i) && ! rowTwoColumns.contains(i)) {
        unusedColumns.add(i);
      }
    }
    //Columns left empty in rows one and two go first
    if (! unusedColumns.isEmpty()) {
      for (int i = 0; i < unusedColumns.size(); i++) {
        // unusedColumns is raw, so this is remove(Object): it removes the column value, not the
        // element at index i.
        columnPool.remove(unusedColumns.get(i));
        columnPool.add(i, unusedColumns.get(i));
      }
    }
    // Takes the first five pool columns as codes 31 to 39 and sorts them, so index 0 and index 4
    // are the row's outer cells.
    for (int i = 0; i < 5; i++) {
      row3Codes[i] = (Integer) columnPool.get(i) + 30;
    }
    Arrays.sort(row3Codes);
    // The adjustments mirror row one: a smallest code above 33 becomes 31 to 33, and a largest
    // code below 37 becomes 37 to 39. Each comes from reshuffled leftColumns or rightColumns, and
    // as in row one they cannot both fire or repeat a column.
    if (row3Codes[0] > 33) {
      Collections.shuffle(leftColumns);
      row3Codes[0] = (Integer) leftColumns.get(0) + 30;
    }
    if (row3Codes[4] < 37) {
      Collections.shuffle(rightColumns);
      row3Codes[4] = (Integer) rightColumns.get(0) + 30;
    }
    for (int i = 0; i < 5; i++) {
      // Row three is appended after rows one and two, matching the order in which fillRowThree
      // later adds values to cellNumbers.
      numberedCellCodes.add(row3Codes[i]);
    }
  }

  //FOR STORING TICKET STATE IN APP FILES

  //Store all generated number positions to memory
  public final void saveNumberPositions() {
    // Writes each code as decimal text plus a newline, the format the restore loop reads back with
    // readLine and parseInt. MODE_PRIVATE without append replaces any earlier file, and an error
    // is printed with its stack trace, not thrown.
    FileOutputStream fos = null;
    try {
      fos = openFileOutput("numberposition.txt", MODE_PRIVATE);
      for (int i = 0; i < numberedCellCodes.size(); i++) {
        fos.write(Integer.toString((Integer) numberedCellCodes.get(i)).concat("\n").getBytes());
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  //Store all ticket numbers to memory
  public final void saveCellNumbers() {
    // Written in cellNumbers order, which must line up with numberposition.txt line for line.
    FileOutputStream fos = null;
    // Same decimal-per-line format. On a fresh ticket both lists hold 15 entries, since each of
    // the 15 generated codes reaches a matching fill case.
    try {
      fos = openFileOutput("numbers.txt", MODE_PRIVATE);
      for (int i = 0; i < cellNumbers.size(); i++) {
        fos.write(Integer.toString((Integer) cellNumbers.get(i)).concat("\n").getBytes());
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  //Store all selected numbers to memory
  public final void saveMarkedCodes() {
    // Rewrites numberselected.txt in full from markedCodes on each call, one code per line, the
    // format the restore marks loop reads. An empty list leaves an empty file.
    FileOutputStream fos = null;
    try {
      fos = openFileOutput("numberselected.txt", MODE_PRIVATE);
      for (int i = 0; i < markedCodes.size(); i++) {
        fos.write(Integer.toString((Integer) markedCodes.get(i)).concat("\n").getBytes());
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  //For playing the audio announced
  public final void speakBingoText() {
    // Pitch and rate 1.0 are the normal values. QUEUE_FLUSH drops anything already queued or
    // playing, so when checkCorners announces corners and then house on the same call, the house
    // message cuts off the corners one.
    speech.setPitch(1.0F);
    speech.setSpeechRate(1.0F);
    speech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
  }
}
