/*
 * Shows favorites as grid cells, each a tinted circle with an icon, a name and a numeric counter,
 * all drawn from one Word. The adapter reads Word fields in set roles: getTranslation is a
 * drawable name, getExtra a color string, getWord the label, getStatus the counter and getIndex
 * the id. A tap opens FavoriteViewActivity and a long press opens NewFavoriteActivity. Both carry
 * the same four extras and are started for result with request code 102 on the hosting Activity.
 * setItems swaps the whole list and redraws.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.core.content.ContextCompat;

import app.model.Word;
import app.res.Ids;
import app.res.Layouts;

public class FavoriteAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Not final because setItems replaces it. Entries must be Word objects, since getItem casts
     * them.
     */
    private List items;
    private final Context context;

    public FavoriteAdapter(Context context, List items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
    }

    @Override
    public Word getItem(int i) {
        return (Word) items.get(i);
    }

    public void setItems(List items) {
        this.items = items;
        // Without this call the grid keeps showing cells built from the old list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(Layouts.item_favorite, viewGroup, false);
        }

        final Word word = getItem(i);

        View colorView = view.findViewById(Ids.favorite_circle);
        // Made visible on every bind. The picker adapters inflate the same item_favorite layout
        // but never set these views.
        view.findViewById(Ids.favorite_count_container).setVisibility(View.VISIBLE);

        TextView textView = view.findViewById(Ids.favorite_count);
        TextView textView2 = view.findViewById(Ids.favorite_name);

        textView.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);

        // shrink the counter text as the number gets longer
        if (word.getStatus() < 100)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        else if (word.getStatus() < 1000)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        else if (word.getStatus() < 10000)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

        // Worked sizes: a status of 42 gets 14sp, 250 gets 10sp and 4000 gets 8sp. At 10000 or
        // more no size is set, so the view keeps the size from its layout or from the cell it
        // showed before.
        textView.setText("" + word.getStatus());
        textView2.setText(word.getWord());

        ImageView imageView1 = view.findViewById(Ids.favorite_icon);
        // Here getTranslation holds a drawable resource name, which getIdentifier resolves against
        // this package.
        imageView1.setImageDrawable(ContextCompat.getDrawable(context, context.getResources().getIdentifier(word.getTranslation(), "drawable", context.getPackageName())));

        GradientDrawable drawable = (GradientDrawable) colorView.getBackground();
        // getExtra must be a color string that Color.parseColor accepts. The circle's background
        // must be a GradientDrawable.
        drawable.setColor(Color.parseColor(word.getExtra()));

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Starting for result requires the context to be an Activity. The result returns
                // to that activity under request code 102.
                Intent intent = new Intent(context, NewFavoriteActivity.class);
                intent.putExtra("id", word.getIndex());
                intent.putExtra("image", word.getTranslation());
                intent.putExtra("color", word.getExtra());
                intent.putExtra("name", word.getWord());
                ((Activity) context).startActivityForResult(intent, 102);
                // Returning true consumes the long press, so the click listener below does not
                // also fire.
                return true;
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same extras as the long press, but this opens the view screen, again
                // with request code 102.
                Intent intent = new Intent(context, FavoriteViewActivity.class);
                intent.putExtra("id", word.getIndex());
                intent.putExtra("image", word.getTranslation());
                intent.putExtra("color", word.getExtra());
                intent.putExtra("name", word.getWord());
                ((Activity) context).startActivityForResult(intent, 102);
            }
        });

        return view;
    }
}
