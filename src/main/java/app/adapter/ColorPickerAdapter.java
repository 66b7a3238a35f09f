/*
 * Fills a grid with one cell per color string from the colors resource array. Each cell is a
 * circle tinted with that color and carrying the icon named by iconName. A tap hands the cell's
 * color string to the hosting activity through selectColor.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.res.ResArrays;
import app.res.Ids;
import app.res.Layouts;

/**
 * Grid of color swatches from ResArrays.colors. Every swatch shows the same icon, named by iconName.
 */
public class ColorPickerAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final String[] colors;
    private final String iconName;

    public ColorPickerAdapter(Context context, String iconName) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.iconName = iconName;
        // The array is read once here. getCount, getItem and getView all index it, and item ids
        // are just positions.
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
        // A recycled cell is reused when one is given. The icon, tint and click listener are all
        // set again below, so nothing from the cell's previous position carries over.
        if (view == null) {
            view = inflater.inflate(Layouts.item_favorite, viewGroup, false);
        }
        View colorView = view.findViewById(Ids.favorite_circle);
        ImageView imageView = view.findViewById(Ids.favorite_icon);
        // The icon is looked up by resource name on every call. getIdentifier returns 0 when no
        // drawable has that name.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, context.getResources().getIdentifier(iconName, "drawable", context.getPackageName())));
        GradientDrawable drawable = (GradientDrawable) colorView.getBackground();
        // Each entry must be a form that Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException. The circle's background must be a GradientDrawable for the
        // cast above to hold.
        drawable.setColor(Color.parseColor(colors[i]));
        // The tap casts context to NewFavoriteActivity, so any other host fails only when a cell
        // is tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewFavoriteActivity) context).selectColor(colors[i]);
            }
        });
        return view;
    }
}
