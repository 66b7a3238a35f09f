/*
 * Renders Filter items for a spinner, both in the closed field and in the drop-down list, through
 * one shared builder. Each row shows the filter label and an arrow. The arrow appears only for
 * enabled filters and is turned 90 degrees one way for ascending and the other way for descending.
 * In the drop-down the row at selectedPosition is bolded. The adapter does not follow selection
 * itself, so the caller must push each new choice through setSelectedPosition.
 */
package app.adapter;

import dordelin.alldict.com.base.util.helper.ColorUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Filter;
import res.Attrs;
import res.Ids;
import res.Layouts;

import java.util.List;

/**
 * Spinner adapter for Filter items. An arrow shows the sort direction of enabled filters.
 */
public class ArrowArrayAdapter extends ArrayAdapter {
    private final List items;
    /**
     * Index of the drop-down row to bold; it is not checked against the list size, so a value
     * outside it simply bolds no row.
     */
    private int selectedPosition;

    public ArrowArrayAdapter(Context context, List items, int selectedPosition) {
        super(context, Layouts.item_spinner_arrow, items);

        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * drop is true for drop-down rows and false for the closed field; only drop-down rows get
     * their typeface set.
     */
    private View buildView(int position, View view, ViewGroup parent, boolean drop) {
        ArrowViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_spinner_arrow, parent, false);
            viewHolder = new ArrowViewHolder();
            viewHolder.label = (TextView) view.findViewById(Ids.spinner_label);
            viewHolder.arrow = (ImageView) view.findViewById(Ids.spinner_arrow);
            // Tint is applied once, when the view is inflated, because a recycled view already
            // carries it through its holder.
            viewHolder.arrow.setColorFilter(ColorUtils.getColor(getContext(), Attrs.arrowColor), PorterDuff.Mode.SRC_ATOP);
            // The holder is stored as the tag so a recycled view skips the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ArrowViewHolder) view.getTag();
        }

        final Filter item = (Filter) this.items.get(position);
        viewHolder.label.setText(item.getLabel());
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

        // The bold and normal branches both set the typeface, because a recycled drop-down row
        // that was once selected would otherwise stay bold.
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

    static class ArrowViewHolder {
        public TextView label;
        public ImageView arrow;
    }
}
