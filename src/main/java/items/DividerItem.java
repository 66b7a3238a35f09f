/*
 * Immutable divider row whose label and last flag are both fixed at construction; adapters
 * recognise it by item type 7.
 */
package items;

/**
 * A labelled divider of the language list; the last one shows no line.
 */
public class DividerItem implements ListItem {
    private final String text;
    /**
     * Set by the caller for the final divider and read back through isLast.
     */
    private final boolean last;

    public DividerItem(String text, boolean last) {
        this.text = text;
        this.last = last;
    }

    @Override
    public int getItemType() {
        return 7;
    }

    public String getText() {
        return this.text;
    }

    public boolean isLast() {
        return this.last;
    }
}
