/*
 * Re-exports the single R.menu id favorite_actions under the same name.
 */
package res;

import app.R;

/**
 * Menus: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Menus {
    public static final int favorite_actions = R.menu.favorite_actions;
}
