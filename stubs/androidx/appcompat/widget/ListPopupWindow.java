// Stand-in for AppCompat's list popup window: its list, adapter and shown state.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListPopupWindow {
    public final ListView list;
    public ListAdapter adapter;
    public boolean showing;

    public ListPopupWindow(Context context) {
        this.list = new ListView(context);
    }

    /**
     * Only clears the flag here; AppCompat's dismiss also closes the shown popup.
     */
    public void dismiss() {
        showing = false;
    }
}
