/*
 * Shows the players who joined, each name with its ticket number, in a list. onCreate reads the
 * "playern" and "tcn" string lists sent by the host menu and passes them to TicketAdapter, names
 * as rows and ticket numbers as details.
 */
package com.solrotec.tambolahost;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import app.callback.TicketAdapter;

import java.util.ArrayList;

public class players_list extends BaseActivity {

    public ListView playerList;

    public ArrayList playerNames, ticketNumbers;

    public players_list() {
        // These empty lists exist only until onCreate replaces them with the lists from the
        // intent.
        playerNames = new ArrayList();
        ticketNumbers = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.players_list);
        playerList = findViewById(R.id.player_list);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getStringArrayList returns null for a missing key, so both extras must be present.
        ticketNumbers = extras.getStringArrayList("tcn");
        playerNames = extras.getStringArrayList("playern");
        TicketAdapter adapter = new TicketAdapter(this, R.layout.tickets_layout, R.id.player_name, playerNames);
        adapter.context = this;
        adapter.items = playerNames;
        adapter.details = ticketNumbers;
        playerList.setAdapter(adapter);
    }
}
