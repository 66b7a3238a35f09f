/*
 * Fills a grid with one cell per icon name from the icons resource array. Every cell is drawn on a
 * circle tinted with the same colorValue. The hosting context must be a NewFavoriteActivity, since
 * a tap casts it.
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
 * Grid of icons from ResArrays.icons, all drawn on the one colorValue circle. A tap passes the icon
 * name to NewFavoriteActivity.selectIcon.
 */
public class IconPickerAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final String[] iconNames;
    /**
     * Must be a string that Color.parseColor accepts. It is parsed again for every cell.
     */
    private final String colorValue;

    public IconPickerAdapter(Context context, String colorValue) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.colorValue = colorValue;
        // Entries are drawable resource names, resolved per cell by getIdentifier. An unknown name
        // yields id 0.
        iconNames = context.getResources().getStringArray(ResArrays.icons);
    }

    @Override
    public String getItem(int i) {
        return iconNames[i];
    }

    @Override
    public int getCount() {
        return iconNames.length;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Recycled cells are reused. The icon, tint and listener are all reset below for
            // position i.
            view = inflater.inflate(Layouts.item_favorite, viewGroup, false);
        }

        View colorView = view.findViewById(Ids.favorite_circle);
        ImageView imageView = view.findViewById(Ids.favorite_icon);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, context.getResources().getIdentifier(iconNames[i], "drawable", context.getPackageName())));
        GradientDrawable drawable = (GradientDrawable) colorView.getBackground();
        // The circle's background must be a GradientDrawable for this cast to hold.
        drawable.setColor(Color.parseColor(colorValue));
        // The cast inside this listener fails with ClassCastException only when a cell is tapped,
        // not when the grid is drawn.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewFavoriteActivity) context).selectIcon(iconNames[i]);
            }
        });
        return view;
    }
}
