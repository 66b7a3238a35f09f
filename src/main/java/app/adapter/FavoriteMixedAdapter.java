/*
 * Control runs through getItemViewType, then onCreateViewHolder, then bindItem, which hands the
 * row and the context to the holder's own bind. The first entry is expected to be a SearchGroup.
 * setSearchText and setCategory edit that entry in place and then redraw everything.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.ListItem;
import items.SearchGroup;
import app.model.Word;
import app.res.Layouts;
import ui.holder.AddFavoriteViewHolder;
import ui.holder.BaseViewHolder;
import ui.holder.CheckViewHolder;

/**
 * Adapter over a mixed list of ListItem rows. Each row's own getItemType picks its holder. The
 * caller's list is kept by reference, so changes made to it show after a notify call.
 */
public class FavoriteMixedAdapter extends RecyclerView.Adapter {
    private final List items;
    private final Context context;

    public FavoriteMixedAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // Every entry must be a ListItem. The holder decides how to draw it.
        ListItem item = (ListItem) items.get(position);
        holder.bind(context, item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types as returned by ListItem.getItemType()
        switch (viewType) {
            // Type 2 gets the add-favorite layout and type 3 the checkbox layout. Only these two
            // types have holders here.
            case 2:
                return new AddFavoriteViewHolder(LayoutInflater.from(context).inflate(Layouts.item_add_favorite, parent, false));
            case 3:
                return new CheckViewHolder(LayoutInflater.from(context).inflate(Layouts.item_check, parent, false));
            default:
                return null;
        }
    }

    /**
     * Precondition: item 0 is a SearchGroup. An empty list throws IndexOutOfBoundsException, and
     * any other first row throws ClassCastException.
     */
    public void setSearchText(String string) {
        ((SearchGroup) items.get(0)).getPhrase().setText(string);
        // The phrase is changed in place, so a full redraw is needed for the search row to show
        // the new text.
        notifyDataSetChanged();
    }

    public void setCategory(Word category) {
        SearchGroup group = (SearchGroup) items.get(0);
        group.setCategory(category);
        // Makes the same in-place edit of the first row as setSearchText, followed by a full
        // redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = (ListItem) items.get(position);
        // This value is the viewType that onCreateViewHolder switches on.
        return item.getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is declared to return BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }
}
