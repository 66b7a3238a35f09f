/*
 * Shows a ColorItem's text on a card whose background is the color parsed from the given Word's
 * extra string. Only bindColored is overridden, so the plain bind leaves the row unchanged.
 */
package ui.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.Word;

import res.Ids;

import items.ColorItem;
import items.ListItem;

public class ColorCardViewHolder extends BaseViewHolder {
    private final TextView titleView;
    private final CardView card;

    public ColorCardViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(Ids.textLabel);
        card = itemView.findViewById(Ids.cardColor);
    }

    @Override
    public void bindColored(Context context, ListItem item, Word word) {
        ColorItem w = (ColorItem) item;
        titleView.setText(w.getText());
        // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot read.
        int color = Color.parseColor(word.getExtra());
        card.setCardBackgroundColor(color);

    }
}
