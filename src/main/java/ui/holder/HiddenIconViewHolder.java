/*
 * Row holder that hides the copy button once, at construction, whenever
 * ClipboardHelper.isAvailable() returns true. bind does nothing, since the row shows no item data.
 */
package ui.holder;

import android.content.Context;
import android.view.View;

import dordelin.alldict.com.base.util.helper.ClipboardHelper;

import res.Ids;

import items.ListItem;

public class HiddenIconViewHolder extends BaseViewHolder {

    public HiddenIconViewHolder(View itemView) {
        super(itemView);

        if (ClipboardHelper.isAvailable()) {
            itemView.findViewById(Ids.btnCopy).setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(Context context, ListItem item) {
    }

}
