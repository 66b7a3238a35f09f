/*
 * Shows HtmlText items as rows of title and body text, sized by the stored translation font size.
 * Tapping a row copies the title and body, joined by a newline, to the clipboard. Tapping the
 * row's button passes the item to the hosting PhraseActivity through onPhraseButtonClick. The
 * context must therefore be a PhraseActivity for the button to work, or the cast throws
 * ClassCastException.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.PhraseActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.HtmlText;
import res.Ids;
import res.Layouts;

import java.util.List;

public class PhraseAdapter extends RecyclerView.Adapter {
    private final List phrases;
    private final Context context;

    public PhraseAdapter(List phrases, Context context) {
        this.phrases = phrases;
        this.context = context;
    }

    @Override
    public PhraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_phrase, parent, false);
        return new PhraseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PhraseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    /**
     * Both listeners are replaced on each bind, so a recycled holder always acts on the item it
     * now shows.
     */
    public void bindItem(PhraseViewHolder holder, final int position) {
        final HtmlText text = (HtmlText) phrases.get(position);
        holder.titleText.setText(text.getTitle());
        holder.subtitleText.setText(text.getBody());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, title "A" and body "B" are copied as "A", a line break, then "B".
                ClipboardHelper.getInstance(context).copyToClipboard(text.getTitle()+"\n"+text.getBody());
            }
        });

        // The cast to PhraseActivity happens only at click time, so binding works with any context
        // and only the click needs the activity.
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PhraseActivity) context).onPhraseButtonClick(text);
            }
        });
    }

    class PhraseViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;
        private final TextView subtitleText;
        private final ImageButton openButton;

        public PhraseViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(Ids.phrase_title_text);
            subtitleText = (TextView) itemView.findViewById(Ids.phrase_body_text);
            openButton = (ImageButton) itemView.findViewById(Ids.phrase_button);

            // The font size is read once per holder, so only holders created after a setting
            // change use the new size.
            titleText.setTextSize(SPHelper.getInstance(context).getFontSizeTranslation());
            subtitleText.setTextSize(SPHelper.getInstance(context).getFontSizeTranslation());
        }
    }
}
