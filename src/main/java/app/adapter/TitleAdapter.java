/*
 * Lists Card entries by their word in a RecyclerView. Tapping a row asks the hosting MainActivity
 * to open that card through openCard. The context must be a MainActivity, since it is cast when a
 * row is clicked.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.MainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Card;
import res.Ids;
import res.Layouts;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter {
    private final List titles;
    private final Context context;

    public TitleAdapter(List titles, Context context) {
        this.titles = titles;
        this.context = context;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TitleViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * The listener is replaced on each bind and captures the final title, so a recycled holder
     * opens the card it now shows.
     */
    public void bindItem(TitleViewHolder holder, final int position) {
        final Card title = (Card) titles.get(position);
        holder.titleText.setText(title.getWord());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) context).openCard(title);
            }
        });
    }

    /**
     * Holds the single word TextView so binding skips the findViewById lookup.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(Ids.card_word_text);
        }
    }
}
