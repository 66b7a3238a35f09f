/*
 * Binds each PhraseLink to a row showing its name and description, with text sized by the stored
 * translation font size. Only the first row's name is bolded. A tap starts PhraseActivity with the
 * entry's name and link as the "name" and "link" extras. The given context is used both for the
 * font-size lookup and to start the activity.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.PhraseActivity;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PhraseLink;
import res.Ids;
import res.Layouts;

import java.util.List;

/**
 * Lists PhraseLink entries. A tap opens PhraseActivity for the entry.
 */
public class LinkListAdapter extends RecyclerView.Adapter {
    private final List items;
    private final Context context;

    public LinkListAdapter(List items, Context context) {
        this.items = items;

        this.context = context;
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_link, parent, false);
        return new LinkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LinkViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(LinkViewHolder holder, final int position) {
        // Both branches set the typeface because holders are recycled. Without the NORMAL branch,
        // a holder that once showed row 0 would stay bold at other positions.
        if (position == 0) {
            holder.nameText.setTypeface(null, Typeface.BOLD);
        } else {
            holder.nameText.setTypeface(null, Typeface.NORMAL);
        }

        final PhraseLink phrase = (PhraseLink) items.get(position);
        holder.nameText.setText(phrase.getName());
        holder.linkText.setText(phrase.getDescription());

        // The listener captures the final phrase bound here. A later rebind replaces it with one
        // for the new entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, PhraseActivity.class);
                intent.putExtra("name", phrase.getName());
                intent.putExtra("link", phrase.getLink());
                context.startActivity(intent);
            }
        });
    }

    class LinkViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView linkText;

        public LinkViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(Ids.link_name_text);
            linkText = (TextView) itemView.findViewById(Ids.link_description_text);

            // The font size is read only when a holder is created, so a change to the setting
            // reaches only holders made afterwards.
            nameText.setTextSize(SPHelper.getInstance(context).getFontSizeTranslation());
            linkText.setTextSize(SPHelper.getInstance(context).getFontSizeTranslation());
        }
    }
}
