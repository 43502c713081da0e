package app.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrotec.tambolahost.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows a label and a detail text in each row.
 */
public final class TicketAdapter extends ArrayAdapter {

    /**
     * The constructor sets none of context, items or details. All three must be assigned before
     * the first row is drawn, or getView fails.
     */
    public Context context;
    public TicketAdapter(Context context, int resource, int textViewResourceId, List items) {
        super(context, resource, textViewResourceId, items);
    }

    public ArrayList items;
    public ArrayList details;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        ItemViewHolder holder;

        // A null convertView means there is no row to recycle, so inflate one and cache its views.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = vi.inflate(R.layout.list_item_layout, parent, false);

            holder = new ItemViewHolder();

            holder.label = (TextView) v.findViewById(R.id.label_view);

            holder.detail = (TextView) v.findViewById(R.id.detail_view);

            v.setTag(holder);

        } else {
            holder = (ItemViewHolder) v.getTag();
        }
        holder.label.setText((CharSequence) items.get(position));

        // details is read at the same position as items, so it needs at least as many entries.
        CharSequence detail = (CharSequence) this.details.get(position);

        holder.detail.setText(detail);

        return v;
    }
}
