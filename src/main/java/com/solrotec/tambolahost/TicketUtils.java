/*
 * Static helpers for the ticket screens: a bounded random offset, themed drawable setters for a
 * view, and recording a marked cell code before saving.
 */
package com.solrotec.tambolahost;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * Small helpers shared by the ticket screens.
 */
public final class TicketUtils {

    /**
     * A random offset below limit - start - gap, so start + gap + offset stays under limit.
     */
    public static int randomOffset(int start, int gap, int limit, Random random) {
        // limit must exceed start + gap, because Random.nextInt throws for a bound of zero or
        // less. With start 10, gap 3 and limit 20, the offset is 0 to 6.
        return random.nextInt(limit - start - gap);
    }

    /**
     * Sets the view's foreground drawable.
     */
    public static void setForeground(Context context, int id, View view) {
        view.setForeground(context.getResources().getDrawable(id, context.getTheme()));
    }

    /**
     * Sets the view's background drawable.
     */
    public static void setBackground(Context context, int id, View view) {
        view.setBackground(context.getResources().getDrawable(id, context.getTheme()));
    }

    /**
     * Records a marked cell code once and saves the marks.
     */
    public static void recordMarkedCell(int code, ArrayList<Integer> list, Ticket ticket) {
        if (!list.contains(code)) {
            list.add(code);
        }
        ticket.saveMarkedCodes();
    }
}
