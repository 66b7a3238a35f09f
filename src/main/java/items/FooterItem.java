/*
 * Stateless marker row: every instance reports item type 4 and carries nothing.
 */
package items;

/**
 * The row after the first results; it holds nothing.
 */
public class FooterItem implements ListItem {
    @Override
    public int getItemType() {
        return 4;
    }
}
