/*
 * Fills a grid with one tinted circle per color string from the colors resource array. Taps are
 * reported through the abstract onColorSelected, which leaves the reaction to the subclass.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.res.ResArrays;
import app.res.Ids;
import app.res.Layouts;

/**
 * Base grid of color swatches from ResArrays.colors. Subclasses decide what a tap does by
 * implementing onColorSelected.
 */
public abstract class ColorSelectionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String[] colors;

    protected ColorSelectionAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The array is read once. Counts, items and ids all come from it, and an id is simply the
        // position.
        colors = context.getResources().getStringArray(ResArrays.colors);
    }

    @Override
    public String getItem(int i) {
        return colors[i];
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell is reused as is. The tint and listener are reset on every call, so the
        // cell always reflects position i.
        if (view == null) {
            view = inflater.inflate(Layouts.item_color, viewGroup, false);
        }

        View colorView = view.findViewById(Ids.color_circle);
        GradientDrawable drawable = (GradientDrawable) colorView.getBackground();
        // The background of color_circle must be a GradientDrawable. The string must also parse
        // with Color.parseColor, which throws IllegalArgumentException otherwise.
        drawable.setColor(Color.parseColor(colors[i]));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onColorSelected(colors[i]);
            }
        });

        return view;
    }

    /**
     * Called from the cell's click listener on the UI thread, with the color string exactly as
     * stored in the array.
     */
    public abstract void onColorSelected(String string);
}
