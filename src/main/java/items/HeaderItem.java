/*
 * Immutable row wrapping one Card, reported as item type 5, the same number WordItem returns.
 */
package items;

import app.model.Card;

/**
 * Top row of a looked-up word's card list: the card itself.
 */
public class HeaderItem implements ListItem {
    private final Card card;

    public HeaderItem(Card card) {
        this.card = card;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public Card getCard() {
        return this.card;
    }
}
