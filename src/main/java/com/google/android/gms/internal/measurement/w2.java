package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.view.View;

import com.solrotec.tambolahost.Ticket;

import java.util.ArrayList;
import java.util.Random;

/**
 * Small helpers shared by the ticket screens.
 */
public final class w2 {

    /**
     * A random offset below c - a - b, so a + b + offset stays under c.
     */
    public static int d(int a, int b, int c, Random random) {
        return random.nextInt(c - a - b);
    }

    /**
     * Sets the view's foreground drawable.
     */
    public static void l(Context context, int id, View view) {
        view.setForeground(context.getResources().getDrawable(id, context.getTheme()));
    }

    /**
     * Sets the view's background drawable.
     */
    public static void m(Context context, int id, View view) {
        view.setBackground(context.getResources().getDrawable(id, context.getTheme()));
    }

    /**
     * Records a marked cell code once and saves the marks.
     */
    public static void j(int code, ArrayList<Integer> list, Ticket ticket) {
        if (!list.contains(code)) {
            list.add(code);
        }
        ticket.saveSelectedNumbers();
    }

    public static String r(String a, String b) {
        return a + b;
    }
}
