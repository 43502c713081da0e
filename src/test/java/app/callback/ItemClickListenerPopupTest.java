/*
 * Robolectric tests for ItemClickListener in two modes. With a ListPopupWindow it forwards the
 * click to the list's own listener, selects the row and dismisses the popup. With a SearchView it
 * passes the position to the suggestion listener.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemClickListenerPopupTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void popupItemClickSelectsForwardsAndDismisses() {
        ListPopupWindow popup = new ListPopupWindow(context);
        // Item ids are 100 plus the position, so the recorded id 102 shows that the adapter's id
        // is forwarded, not the id 2 given to onItemClick.
        popup.adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c", "d", "e", "f", "g", "h"}) {
            @Override
            public long getItemId(int position) {
                return 100 + position;
            }
        };
        popup.list.setAdapter(popup.adapter);
        final long[] clicked = new long[2];
        popup.list.setOnItemClickListener((parent, view, position, id) -> {
            clicked[0] = position;
            clicked[1] = id;
        });
        // Marking the popup as showing lets the final assertion confirm that the click dismissed
        // it.
        popup.showing = true;
        new ItemClickListener(popup, 2).onItemClick(popup.list, new View(context), 2, 2);
        assertEquals(2, clicked[0]);
        assertEquals(102, clicked[1]);
        // Laid out, the list shows the selected row first.
        popup.list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        popup.list.layout(0, 0, 100, 100);
        assertEquals(2, popup.list.getFirstVisiblePosition());
        assertFalse(popup.showing);
    }

    @Test
    public void suggestionClickReachesSearchView() {
        SearchView search = new SearchView();
        final int[] clicked = {-1};
        search.suggestionListener = position -> {
            clicked[0] = position;
            return true;
        };
        // A null parent and view are enough in SearchView mode, which uses only the position.
        new ItemClickListener(search, 3).onItemClick(null, null, 4, 4);
        assertEquals(4, clicked[0]);
    }
}
