/*
 * Lists phrases, each row showing the phrase text, its joined child texts and the favorite it
 * belongs to as a tinted icon with a title. The favorite data comes from the phrase's Word, whose
 * fields are read as the id, drawable name, color string and label. A tap opens
 * FavoriteViewActivity with those values plus the phrase's own id. The list is held by reference
 * and is never replaced, including by the filter.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.core.content.ContextCompat;

import app.model.Phrase;
import app.res.Ids;
import app.res.Layouts;

public class WordListAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List items;

    public WordListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    private void openFavoriteView(Phrase phrase) {
        Intent intent = new Intent(context, FavoriteViewActivity.class);
        // Sends the same four extras as FavoriteAdapter, plus wordId carrying the phrase's id.
        // startActivity is used, so no result comes back.
        intent.putExtra("id", phrase.getWord().getIndex());
        intent.putExtra("image", phrase.getWord().getTranslation());
        intent.putExtra("color", phrase.getWord().getExtra());
        intent.putExtra("name", phrase.getWord().getWord());
        intent.putExtra("wordId", phrase.getId());
        context.startActivity(intent);
    }

    @Override
    public Phrase getItem(int i) {
        return (Phrase) items.get(i);
    }

    public List getItems() {
        // Returns the live list itself.
        return items;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(Layouts.item_word, viewGroup, false);
        }

        // Captured for the click listener. The listener is replaced on each call, so a recycled
        // row opens the phrase it now shows.
        final Phrase phrase = getItem(i);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFavoriteView(phrase);
            }
        });

        TextView textView1 = view.findViewById(Ids.word_text);
        textView1.setText(phrase.getText());

        TextView textView2 = view.findViewById(Ids.translation_text);
        textView2.setText(phrase.joinChildTexts());

        TextView textView = view.findViewById(Ids.favorite_title);
        textView.setText(phrase.getWord().getWord());

        ImageView imageView1 = view.findViewById(Ids.favorite_image);
        // getTranslation is read as a drawable name. getIdentifier returns 0 when none matches.
        imageView1.setImageDrawable(ContextCompat.getDrawable(context, context.getResources().getIdentifier(phrase.getWord().getTranslation(), "drawable", context.getPackageName())));

        // Here the tint goes on the image view's own background, which must be a GradientDrawable.
        // getExtra must parse as a color.
        GradientDrawable drawable = (GradientDrawable) imageView1.getBackground();
        drawable.setColor(Color.parseColor(phrase.getWord().getExtra()));

        return view;
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call; the filter holds no state of its own.
        return new WordFilter();
    }

    // Does not narrow the list; always returns all items
    private class WordFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Under the Filter contract this runs on a worker thread, and it reads items there
            // directly.
            FilterResults results = new FilterResults();
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread. Since the list is never swapped, this only redraws.
            notifyDataSetChanged();
        }
    }
}
