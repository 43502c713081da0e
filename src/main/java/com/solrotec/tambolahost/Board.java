/*
 * Shows a read-only board of buttons numbered 1 to 90 and marks, with an overlay drawable, each
 * number found in the called list passed in the launching intent. The "m" extra picks the layout
 * variant: modes 2 and 3 hide the control row and blank a block of buttons, while other modes keep
 * the full board.
 */
package com.solrotec.tambolahost;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import base.BaseActivity;

import java.util.ArrayList;

import resources.DrawableLoader;

public class Board extends BaseActivity {
    public Button numberButton;
    public int mode;
    public LinearLayout controlLayout;
    /**
     * Index i holds the view id of the button that shows number i + 1, so the 90 entries map
     * indices 0 to 89 onto numbers 1 to 90; onCreate relies on this order for both the labels and
     * the marks.
     */
    public final int[] buttonIds = new int[]{
            R.id.numberButton1, R.id.numberButton2, R.id.numberButton3, R.id.numberButton4,
            R.id.numberButton5, R.id.numberButton6, R.id.numberButton7, R.id.numberButton8,
            R.id.numberButton9, R.id.numberButton10, R.id.numberButton11, R.id.numberButton12,
            R.id.numberButton13, R.id.numberButton14, R.id.numberButton15, R.id.numberButton16,
            R.id.numberButton17, R.id.numberButton18, R.id.numberButton19, R.id.numberButton20,
            R.id.numberButton21, R.id.numberButton22, R.id.numberButton23, R.id.numberButton24,
            R.id.numberButton25, R.id.numberButton26, R.id.numberButton27, R.id.numberButton28,
            R.id.numberButton29, R.id.numberButton30, R.id.numberButton31, R.id.numberButton32,
            R.id.numberButton33, R.id.numberButton34, R.id.numberButton35, R.id.numberButton36,
            R.id.numberButton37, R.id.numberButton38, R.id.numberButton39, R.id.numberButton40,
            R.id.numberButton41, R.id.numberButton42, R.id.numberButton43, R.id.numberButton44,
            R.id.numberButton45, R.id.numberButton46, R.id.numberButton47, R.id.numberButton48,
            R.id.numberButton49, R.id.numberButton50, R.id.numberButton51, R.id.numberButton52,
            R.id.numberButton53, R.id.numberButton54, R.id.numberButton55, R.id.numberButton56,
            R.id.numberButton57, R.id.numberButton58, R.id.numberButton59, R.id.numberButton60,
            R.id.numberButton61, R.id.numberButton62, R.id.numberButton63, R.id.numberButton64,
            R.id.numberButton65, R.id.numberButton66, R.id.numberButton67, R.id.numberButton68,
            R.id.numberButton69, R.id.numberButton70, R.id.numberButton71, R.id.numberButton72,
            R.id.numberButton73, R.id.numberButton74, R.id.numberButton75, R.id.numberButton76,
            R.id.numberButton77, R.id.numberButton78, R.id.numberButton79, R.id.numberButton80,
            R.id.numberButton81, R.id.numberButton82, R.id.numberButton83, R.id.numberButton84,
            R.id.numberButton85, R.id.numberButton86, R.id.numberButton87, R.id.numberButton88,
            R.id.numberButton89, R.id.numberButton90};
    /**
     * Replaced in onCreate by the list from the intent extras; it holds boxed Integers, so
     * contains compares them by value.
     */
    public ArrayList calledNumbers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.board);
        controlLayout = findViewById(R.id.controlLayout);
        // The launching intent must carry extras: the loop below calls contains on the "list"
        // value, which must not be null, while getInt falls back to 0 when "m" is absent, and mode
        // 0 leaves the full board shown.
        Bundle bundleExtras = getIntent().getExtras();
        calledNumbers = bundleExtras.getIntegerArrayList("list");
        mode = bundleExtras.getInt("m");
        for (int i = 0; i < buttonIds.length; i++) {
            // numberButton is reused on each pass, so after the loop it refers to the button for
            // 90.
            numberButton = findViewById(buttonIds[i]);
            // For example, i = 0 labels the first button 1 and checks whether 1 was called;
            // btnNumber is autoboxed for contains.
            int btnNumber = i + 1;
            numberButton.setText(Integer.toString(btnNumber));
            // mark numbers that were already called
            if (calledNumbers.contains(btnNumber)) {
                numberButton.setForeground(DrawableLoader.getDrawable(getResources(), R.drawable.called_mark, null));
            }
        }
        if (mode == 2 || mode == 3) {
            controlLayout.setVisibility(View.GONE);
            // Indices 75 to 79 are the buttons for 76 to 80; only their labels are cleared, so any
            // called mark set in the loop above stays on their foreground.
            for (int i = 75; i < 80; i++) {
                ((Button) findViewById(buttonIds[i])).setText(null);
            }
        }
    }
}
