/*
 * Binds each list row to two parallel lists: `items` supplies the label text and `details` the
 * detail text, both looked up by row position. Recycled rows keep their text views in an
 * `ItemViewHolder` stored as the view tag.
 */
package app.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solrotec.tambolahost.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows a label and a detail text in each row.
 */
public final class TicketAdapter extends ArrayAdapter {

    /**
     * Must be set before the first `getView` call, because the layout inflater is fetched from it.
     */
    public Context context;
    public TicketAdapter(Context context, int resource, int textViewResourceId, List items) {
        super(context, resource, textViewResourceId, items);
    }

    /**
     * Both lists are indexed by the same position, so each needs an entry for every row the
     * adapter reports; otherwise `get` throws.
     */
    public ArrayList items;
    public ArrayList details;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        ItemViewHolder holder;

        // A new row is inflated once and its views are cached in the tag; a recycled row reuses
        // that holder and skips `findViewById`.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.list_item_layout, parent, false);

            holder = new ItemViewHolder();

            holder.label = row.findViewById(R.id.label_view);

            holder.detail = row.findViewById(R.id.detail_view);

            row.setTag(holder);

        } else {
            holder = (ItemViewHolder) row.getTag();
        }
        holder.label.setText((CharSequence) items.get(position));

        CharSequence detail = (CharSequence) this.details.get(position);

        holder.detail.setText(detail);

        return row;
    }
}
