/*
 * Binds a DividerItem: its text at the app text size from SPHelper, and a divider line for every
 * item except the one flagged last.
 */
package ui.holder;

import dordelin.alldict.com.base.util.helper.SPHelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import res.Ids;

import items.DividerItem;
import items.ListItem;

public class DividerViewHolder extends BaseViewHolder {
    public final View divider;
    private final TextView label;

    public DividerViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(Ids.divider);
        label = itemView.findViewById(Ids.dividerLabel);
    }

    @Override
    public void bind(Context context, ListItem item) {
        DividerItem dividerItem = (DividerItem) item;
        label.setText(dividerItem.getText());
        label.setTextSize(18 * SPHelper.getInstance(context).getFontSizeAppText() / 18);

        // Both branches set visibility because a recycled holder may still carry GONE from an
        // earlier last item.
        if (dividerItem.isLast()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

    }
}
