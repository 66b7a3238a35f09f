/*
 * Shows the user's languages as selectable rows separated by divider rows. Rows of type 6 and 7
 * are built into their holders and bound through the holder's own bind. Each language row gets two
 * listeners. Its check button removes the language both from the saved user languages kept by
 * SPHelper and from this list. A tap on the row hands the language to the hosting
 * LanguagesActivity.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.LanguagesActivity;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.ListItem;
import app.model.Language;
import app.res.Layouts;
import ui.holder.BaseViewHolder;
import ui.holder.DividerViewHolder;
import ui.holder.SelectableViewHolder;

/**
 * List of languages split by divider rows. The current language is passed to
 * every SelectableViewHolder.
 */
public class LanguageListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Shared by reference with the caller, so removals below change the caller's list too. Entries
     * must be ListItem objects.
     */
    private final ArrayList items;
    private final Language currentLanguage;

    public LanguageListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // Read once here and given to each SelectableViewHolder when it is created. It does not
        // follow later changes while this adapter lives.
        currentLanguage = LanguageHelper.getInstance(context).getCurrentLanguage();
    }

    public void bindItem(BaseViewHolder holder, int position) {
        ListItem item = (ListItem) items.get(position);
        holder.bind(context, item);

        // Only language rows get listeners. Divider rows are left as their holder bound them.
        if (holder instanceof SelectableViewHolder) {
            final SelectableViewHolder selectableViewHolder = (SelectableViewHolder) holder;
            // Rows bound to a SelectableViewHolder must be Language objects, or this cast fails.
            final Language language = (Language) items.get(position);
            selectableViewHolder.checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // drop the language from the saved user languages and from this list
                    List languages = SPHelper.getInstance(context).getUserLanguages();
                    // Languages match by id. If no saved language has this id, nothing is removed,
                    // saved or redrawn.
                    for (Language userLanguage : (List<Language>) languages) {
                        if (userLanguage.getId() != language.getId())
                            continue;

                        // The loop breaks right after this removal, so the iterator never advances
                        // over the changed list and no ConcurrentModificationException arises.
                        languages.remove(userLanguage);
                        // position was captured at bind time. notifyDataSetChanged below rebinds
                        // every row, so later clicks use current positions.
                        items.remove(position);

                        SPHelper.getInstance(context).saveUserLanguages(languages);
                        notifyDataSetChanged();
                        break;
                    }
                }
            });

            // A row tap casts context to LanguagesActivity, so the adapter must be hosted there.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LanguagesActivity) context).selectLanguage(language);
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types as returned by ListItem.getItemType()
        switch (viewType) {
            // View types 6 and 7 as returned by ListItem.getItemType. Only these two have holders
            // here.
            case 6:
                return new SelectableViewHolder(LayoutInflater.from(context).inflate(Layouts.item_language, parent, false), currentLanguage);
            case 7:
                return new DividerViewHolder(LayoutInflater.from(context).inflate(Layouts.item_language_divider, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = (ListItem) items.get(position);
        // This value drives the switch in onCreateViewHolder.
        return item.getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }
}
