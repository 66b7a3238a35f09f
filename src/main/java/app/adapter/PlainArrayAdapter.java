/*
 * Spinner adapter for Filter items that shows each label and a direction arrow for enabled
 * filters, and bolds the selectedPosition row in the drop-down. Unlike ArrowArrayAdapter, it picks
 * the layout by mode: the closed field inflates item_spinner and drop-down rows inflate
 * item_spinner_arrow. The arrow is not tinted. Callers update the bolded row through
 * setSelectedPosition.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Filter;
import res.Ids;
import res.Layouts;

import java.util.List;

public class PlainArrayAdapter extends ArrayAdapter {
    private final List items;
    /**
     * Index of the drop-down row to bold; a value outside the list simply bolds no row.
     */
    private int selectedPosition;

    public PlainArrayAdapter(Context context, List items, int selectedPosition) {
        super(context, Layouts.item_spinner, items);

        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private View buildView(int position, View view, ViewGroup parent, boolean drop) {
        PlainViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The layout is chosen only on first inflation; a recycled view keeps the layout it
            // was inflated with.
            view = inflater.inflate(drop ? Layouts.item_spinner_arrow : Layouts.item_spinner, parent, false);
            viewHolder = new PlainViewHolder();
            viewHolder.label = (TextView) view.findViewById(Ids.spinner_label);
            viewHolder.arrow = (ImageView) view.findViewById(Ids.spinner_arrow);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PlainViewHolder) view.getTag();
        }

        final Filter item = (Filter) this.items.get(position);
        viewHolder.label.setText(item.getLabel());
        // The arrow turns 90 degrees for ascending and -90 for descending. For a disabled filter
        // it is set GONE, not hidden, so it takes no space in the row.
        if (item.isEnabled()) {
            viewHolder.arrow.setVisibility(View.VISIBLE);
            if (item.isAscending()) {
                viewHolder.arrow.setRotation(90);
            } else {
                viewHolder.arrow.setRotation(-90);
            }
        } else {
            viewHolder.arrow.setVisibility(View.GONE);
        }

        // Drop-down rows get their typeface set in both branches so that a recycled row does not
        // stay bold.
        if (drop) {
            if (position == selectedPosition) {
                viewHolder.label.setTypeface(null, Typeface.BOLD);
            } else {
                viewHolder.label.setTypeface(null, Typeface.NORMAL);
            }
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return buildView(position, view, parent, true);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return buildView(position, view, parent, false);
    }

    static class PlainViewHolder {
        public TextView label;
        public ImageView arrow;
    }
}
