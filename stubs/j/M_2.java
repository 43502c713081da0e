// Stand-in for AppCompat's list popup window: its list (F), adapter (C) and shown state.
package j;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

public class M_2 {
    public final ListView F;
    public ListAdapter C;
    public boolean showing;

    public M_2(Context context) {
        this.F = new ListView(context);
    }

    public void dismiss() {
        showing = false;
    }
}
