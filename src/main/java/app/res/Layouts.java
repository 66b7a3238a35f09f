/*
 * Re-exports layout ids of app.R. Some constants are renamed: favoritePickerDialog holds
 * R.layout.dialog_favorite_picker, and searchDialog holds R.layout.dialog_search, while the item_
 * constants keep their resource names.
 */
package app.res;

import app.R;

/**
 * Layouts: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Layouts {
    public static final int favoritePickerDialog = R.layout.dialog_favorite_picker;
    /**
     * The two listen-choose layouts are separate resources, and the Trans one maps to
     * fragment_listen_choose_trans.
     */
    public static final int fragmentListenChoose = R.layout.fragment_listen_choose;
    public static final int fragmentListenChooseTrans = R.layout.fragment_listen_choose_trans;
    public static final int gridPickerDialog = R.layout.dialog_grid_picker;
    public static final int item_add_favorite = R.layout.item_add_favorite;
    public static final int item_check = R.layout.item_check;
    public static final int item_color = R.layout.item_color;
    public static final int item_edit_word = R.layout.item_edit_word;
    public static final int item_favorite = R.layout.item_favorite;
    public static final int item_history = R.layout.item_history;
    public static final int item_language = R.layout.item_language;
    public static final int item_language_divider = R.layout.item_language_divider;
    public static final int item_word = R.layout.item_word;
    public static final int searchDialog = R.layout.dialog_search;
}
