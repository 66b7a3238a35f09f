/*
 * Shows a SectionItem's text in a label whose size and color are fixed when the holder is created,
 * so every item bound to one holder shares them.
 */
package ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import res.Ids;

import items.ListItem;
import items.SectionItem;

public class TextViewHolder extends BaseViewHolder{
    private final TextView label;

    public TextViewHolder(View itemView, int fontSize, int color) {
        super(itemView);

        label = itemView.findViewById(Ids.textLabel);
        label.setTextSize(fontSize);
        label.setTextColor(color);
    }

    @Override
    public void bind(Context context, ListItem item) {
        SectionItem i = (SectionItem) item;
        label.setText(i.getText());

    }
}
