/*
 * Re-exports the single menu resource id of app.R, selection_menu, under its own name.
 */
package app.res;

import app.R;

/**
 * Menus: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Menus {
    public static final int selection_menu = R.menu.selection_menu;
}
