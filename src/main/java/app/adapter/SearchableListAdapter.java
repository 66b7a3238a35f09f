/*
 * Adapts a list of strings for a list widget, one row per string showing its text and an icon. The
 * icon is the same for every row: a check or uncheck drawable picked by the showCheckIcon flag
 * given at construction. getFilter makes a new ListFilter on each call, and its results only
 * trigger a refresh of the current items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import res.DrawableRes;
import res.Ids;
import res.Layouts;

import java.util.List;

public class SearchableListAdapter extends BaseAdapter implements Filterable {
    private List items;
    private boolean showCheckIcon;
    private final Context context;

    public SearchableListAdapter(Context context, List items, boolean showCheckIcon) {
        this.context = context;
        this.items = items;
        this.showCheckIcon = showCheckIcon;
    }

    public int getCount() {
        return this.items.size();
    }

    public Filter getFilter() {
        return new ListFilter();
    }

    public String getItem(int position) {
        return (String) this.items.get(position);
    }

    /**
     * The row id is just the position, so ids do not stay with an item when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. Child views are looked up by id on every
        // call, since no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Layouts.item_searchable_list, parent, false);
        }

        String listTitle = getItem(position);

        TextView dictionaryName = convertView.findViewById(Ids.list_item_text);
        dictionaryName.setText(listTitle);

        ImageView iconView = convertView.findViewById(Ids.list_item_icon);
        // One of the two drawables is always set, so a recycled row never keeps a stale icon.
        if (showCheckIcon) {
            iconView.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_checked));
        } else {
            iconView.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_unchecked));
        }

        return convertView;
    }

    // Does not narrow the list: always returns every item
    private class ListFilter extends Filter {
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // values points at the adapter's own list, not a copy. publishResults does not read
            // it, and the adapter keeps showing items.
            filterResults.values = SearchableListAdapter.this.items;
            filterResults.count = SearchableListAdapter.this.items.size();

            return filterResults;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            SearchableListAdapter.this.notifyDataSetChanged();
        }
    }
}
