/*
 * Immutable list row holding one label string; adapters see it as item type 2.
 */
package items;

/**
 * A label row shown on a card in the favorite's colour.
 */
public class ColorItem implements ListItem {
    private final String text;

    public ColorItem(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public String getText() {
        return this.text;
    }
}
