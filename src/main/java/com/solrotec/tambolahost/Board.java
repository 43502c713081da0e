package com.solrotec.tambolahost;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import base.BaseActivity;

import java.util.ArrayList;

import resources.DrawableLoader;
import resources.ResourceCache;

/**
 * Shows the board of called numbers: one button per number, with called numbers marked.
 */
public class Board extends BaseActivity {
    public Button numberButton;
    public int mode;
    public LinearLayout controlLayout;
    /**
     * Order matters: entry i is labelled i + 1, so these 90 ids label the buttons 1 to 90.
     */
    public final int[] buttonIds = new int[]{
            2131361877, 2131361878, 2131361879, 2131361880, 2131361881, 2131361882,
            2131361883, 2131361884, 2131361885, 2131361886, 2131361887, 2131361888,
            2131361889, 2131361890, 2131361891, 2131361892, 2131361893, 2131361894,
            2131361895, 2131361896, 2131361897, 2131361898, 2131361899, 2131361900, 2131361901,
            2131361902, 2131361903, 2131361904, 2131361905, 2131361906, 2131361907, 2131361908, 2131361909,
            2131361910, 2131361911, 2131361912, 2131361913, 2131361914, 2131361915,
            2131361916, 2131361917, 2131361918, 2131361919, 2131361920, 2131361921, 2131361922, 2131361923, 2131361924,
            2131361925, 2131361926, 2131361927, 2131361928, 2131361929, 2131361930, 2131361931, 2131361932, 2131361933,
            2131361934, 2131361935, 2131361936, 2131361937, 2131361938, 2131361939, 2131361940, 2131361941, 2131361942, 2131361943,
            2131361944, 2131361945, 2131361946, 2131361947, 2131361948, 2131361949, 2131361950, 2131361951, 2131361952, 2131361953,
            2131361954, 2131361955, 2131361956, 2131361957, 2131361958, 2131361959, 2131361960, 2131361961, 2131361962,
            2131361963, 2131361964, 2131361965, 2131361966};
    public ArrayList calledNumbers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558429);
        controlLayout = findViewById(2131362089);
        // The launching intent must carry the "list" and "m" extras, because both are read without
        // null checks.
        Bundle bundleExtras = getIntent().getExtras();
        calledNumbers = bundleExtras.getIntegerArrayList("list");
        mode = bundleExtras.getInt("m");
        for (int i = 0; i < buttonIds.length; i++) {
            numberButton = findViewById(buttonIds[i]);
            int btnNumber = i + 1;
            numberButton.setText(Integer.toString(btnNumber));
            // mark numbers that were already called
            if (calledNumbers.contains(btnNumber)) {
                Resources resources = getResources();
                ThreadLocal threadLocal = ResourceCache.typedValues;
                numberButton.setForeground(DrawableLoader.getDrawable(resources, 2131230875, null));
            }
        }
        // Modes 2 and 3 hide the controls and blank the labels of buttons 76 to 80 (indices 75 to
        // 79). Any mark set above stays on those buttons.
        if (mode == 2 || mode == 3) {
            controlLayout.setVisibility(View.GONE);
            for (int i = 75; i < 80; i++) {
                ((Button) findViewById(buttonIds[i])).setText(null);
            }
        }
    }
}
