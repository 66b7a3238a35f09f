/*
 * Fills a list widget with one icon-and-label row per Word and reuses recycled row views through a
 * holder kept in each view's tag. Each row shows the word text, loads the drawable named by the
 * word's translation, and tints the icon background with the colour in the word's extra field.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.model.Word;

import res.Ids;
import res.Layouts;

import java.util.List;

public class IconArrayAdapter extends ArrayAdapter<Word> {
    private final Context context;
    private final List items;

    public IconArrayAdapter(List items, Context context) {
        super(context, Layouts.item_icon_label, items);
        this.items = items;
        this.context = context;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        IconViewHolder holder;
        // A row is inflated only when no recycled view is offered; its two child views are found
        // once and cached in the tag, so reused rows skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_icon_label, parent, false);
            holder = new IconViewHolder();
            holder.label = (TextView) view.findViewById(Ids.label_text);
            holder.icon = (ImageView) view.findViewById(Ids.list_icon);
            view.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
            view = convertView;
        }
        Word item = (Word) this.items.get(position);
        holder.label.setText(item.getWord());
        // The translation is used as a drawable resource name for getIdentifier; on the next line
        // the extra must be a colour string Color.parseColor accepts, such as "#RRGGBB", and the
        // icon background must be a GradientDrawable.
        Drawable icon = ContextCompat.getDrawable(this.context, this.context.getResources().getIdentifier(item.getTranslation(), "drawable", this.context.getPackageName()));
        holder.icon.setImageDrawable(icon);
        ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor(item.getExtra()));
        return view;
    }

    private static class IconViewHolder {
        public ImageView icon;
        public TextView label;
    }
}
