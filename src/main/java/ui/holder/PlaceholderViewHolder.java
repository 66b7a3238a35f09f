/*
 * Row holder for a static placeholder row. bind does nothing, so the row keeps whatever its
 * inflated layout shows.
 */
package ui.holder;

import android.content.Context;
import android.view.View;

import dordelin.alldict.com.base.util.helper.ClipboardHelper;

import res.Ids;

import items.ListItem;

public class PlaceholderViewHolder extends BaseViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);

        if(ClipboardHelper.isAvailable()) {
            itemView.findViewById(Ids.placeholderIcon);
        }
    }

    @Override
    public void bind(Context context, ListItem item) {
    }
}
