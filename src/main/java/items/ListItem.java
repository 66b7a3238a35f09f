/*
 * Single-method contract that every row class in items implements with a fixed type number.
 */
package items;

/**
 * A row of the mixed lists; the adapters pick each row's view holder by its item type.
 */
public interface ListItem {
    int getItemType();
}
