package app.callback;

import android.widget.TextView;

/**
 * Holds the two text views of a list row.
 */
public final class ItemViewHolder {
    /**
     * Kept in the row view's tag so recycled rows skip findViewById.
     */
    public TextView label;
    public TextView detail;
}
