/*
 * Immutable title row holding one string, reported to adapters as item type 2.
 */
package items;

/**
 * A section title row.
 */
public class SectionItem implements ListItem {
    private final String text;

    public SectionItem(String text) {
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
