/*
 * Feeds a RecyclerView with mixed ListItem rows, letting each item's type choose the holder kind
 * and binding every row through the holder's bind with the adapter's context. Text, result and
 * favourite holders are built with display settings read from SPHelper when they are created. The
 * hidden-icon and placeholder holders are created once and kept in fields.
 */
package app.adapter;

import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import res.Layouts;

import items.ListItem;

import java.util.List;

import ui.holder.BaseViewHolder;
import ui.holder.FavoriteWordViewHolder;
import ui.holder.HiddenIconViewHolder;
import ui.holder.PlaceholderViewHolder;
import ui.holder.ResultViewHolder;
import ui.holder.TextViewHolder;

/**
 * Shows ListItem rows, and each row's getItemType picks the holder: 1 hidden icon, 2 text, 3
 * result, 4 placeholder, 5 favorite word.
 */
public class MixedItemAdapter extends RecyclerView.Adapter
{
    /**
     * Created on the first type 4 request and returned again on every later one.
     */
    private PlaceholderViewHolder bannerHolder;
    private final Context context;
    private final List items;
    /**
     * Same single-instance rule as bannerHolder, applied to type 1.
     */
    private HiddenIconViewHolder titleHolder;

    public MixedItemAdapter(List items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    public void bindItem(BaseViewHolder holder, int pos)
    {
        holder.bind(this.context, (ListItem) this.items.get(pos));
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 1)
        {
            if (this.titleHolder == null) {
                this.titleHolder = new HiddenIconViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_hidden_icon, parent, false));
            }
            return this.titleHolder;
        }
        else if (viewType == 2)
        {
            // Font size and colour for category text are read when the holder is made, so a
            // changed setting reaches only holders created afterwards.
            return new TextViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_text, parent, false), SPHelper.getInstance(this.context).getFontSizeCategorie(), SPHelper.getInstance(this.context).getFontColorCategorie());
        }
        else if (viewType == 3)
        {
            // Result rows take the translation font size, the hide-speaker flag and the
            // translation font colour, in that order.
            return new ResultViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_result, parent, false), SPHelper.getInstance(this.context).getFontSizeTranslation(), SPHelper.getInstance(this.context).isHideSpeaker(), SPHelper.getInstance(this.context).getFontColorTranslation());
        }
        else if (viewType == 4)
        {
            if (this.bannerHolder == null) {
                this.bannerHolder = new PlaceholderViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_placeholder, parent, false));
            }
            return this.bannerHolder;
        }
        else if (viewType != 5)
        {
            return null;
        }
        else
        {
            // Favourite rows receive the hide-speaker setting and the context itself, unlike the
            // other holders.
            return new FavoriteWordViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_favorite_word, parent, false), SPHelper.getInstance(this.context).isHideSpeaker(), this.context);
        }
    }

    public int getItemCount()
    {
        return this.items.size();
    }

    public int getItemViewType(int position)
    {
        return ((ListItem) this.items.get(position)).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        bindItem((BaseViewHolder) viewHolder, i);
    }
}
