/*
 * Adapts a list of ListItem rows for a RecyclerView and draws every row against one category Word.
 * getItemViewType asks each item for its own type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder passes the holder to bindItem, which calls bindColored with the shared
 * context and category. renameFirstItem changes the stored bookmark of the first row and then
 * redraws the list.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.audiodb.WordDao;
import app.model.Word;

import res.Layouts;

import items.ListItem;
import items.WordItem;

import java.util.List;

import ui.holder.BaseViewHolder;
import ui.holder.ColorCardViewHolder;
import ui.holder.TopHeaderViewHolder;
import ui.holder.WordViewHolder;

public class HeaderItemAdapter extends RecyclerView.Adapter
{
    /**
     * Passed to each holder's bindColored call, so every row is drawn for the same category.
     */
    private final Word category;
    private final Context context;
    private final List items;

    public HeaderItemAdapter(List items, Context context, Word category)
    {
        this.items = items;
        this.context = context;
        this.category = category;
        Log.i("LOGGG", "items" + items.size());
    }

    public void bindItem(BaseViewHolder holder, int pos)
    {
        Log.i("LOGGG", "onBindViewHolder" + pos);
        // The cast assumes each element of the raw list is a ListItem; the category argument is
        // the same at every position.
        holder.bindColored(this.context, (ListItem) this.items.get(pos), this.category);
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Type 5 is the top header, 2 a colour card and 3 a word row, matching the numbers the
        // items return from getItemType.
        if (viewType == 5)
        {
            Log.i("LOGGG", "TYPE_TOP_HEADER: " + viewType);
            return new TopHeaderViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_top_header, parent, false));
        }
        else if (viewType == 2)
        {
            Log.i("LOGGG", "TYPE_HEADER: " + viewType);
            return new ColorCardViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_color_card, parent, false));
        }
        else if (viewType != 3)
        {
            return null;
        }
        else
        {
            Log.i("LOGGG", "TYPE_WORD" + viewType);
            return new WordViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_word, parent, false));
        }
    }

    /**
     * The list must not be empty and its first item must be a WordItem. The new name is stored as
     * the phrase's bookmark, saved with updateBookmark, and then every row is redrawn.
     */
    public void renameFirstItem(String newName)
    {
        WordItem word = (WordItem) this.items.get(0);
        word.getPhrase().setBookmark(newName);
        WordDao.getInstance(this.context).updateBookmark(word.getPhrase());
        notifyDataSetChanged();
    }

    public int getItemCount()
    {
        return this.items.size();
    }

    public int getItemViewType(int position)
    {
        Log.i("LOGGG", "getItemViewType" + position);
        // Delegates to the item itself, so the type numbers tested in onCreateViewHolder come from
        // the data.
        return ((ListItem) this.items.get(position)).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        bindItem((BaseViewHolder) viewHolder, i);
    }
}
