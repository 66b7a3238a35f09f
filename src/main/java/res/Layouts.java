/*
 * Aliases R.layout ids as static int fields. Each field is assigned once, at class initialisation,
 * from the matching R field, so callers write Layouts.x where R.layout.x is meant. Two aliases
 * differ from their resource names.
 */
package res;

import app.R;

/**
 * Layouts: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Layouts {
    public static final int fragment_colors = R.layout.fragment_colors;
    public static final int fragment_data_list = R.layout.fragment_data_list;
    public static final int fragment_filtered_list = R.layout.fragment_filtered_list;
    public static final int fragment_images = R.layout.fragment_images;
    public static final int fragment_phrases = R.layout.fragment_phrases;
    public static final int fragment_player = R.layout.fragment_player;
    public static final int fragment_word_list = R.layout.fragment_word_list;
    public static final int fragment_word_pager = R.layout.fragment_word_pager;
    public static final int item_color_card = R.layout.item_color_card;
    public static final int item_editable_entry = R.layout.item_editable_entry;
    /**
     * item_favorite does not point at a layout named item_favorite: it points at item_word_row.
     * Changing this alias changes every inflate that goes through it.
     */
    public static final int item_favorite = R.layout.item_word_row;
    public static final int item_favorite_word = R.layout.item_favorite_word;
    public static final int item_hidden_icon = R.layout.item_hidden_icon;
    public static final int item_icon_label = R.layout.item_icon_label;
    public static final int item_link = R.layout.item_link;
    public static final int item_phrase = R.layout.item_phrase;
    public static final int item_placeholder = R.layout.item_placeholder;
    public static final int item_result = R.layout.item_result;
    public static final int item_searchable_list = R.layout.item_searchable_list;
    public static final int item_spinner = R.layout.item_spinner;
    public static final int item_spinner_arrow = R.layout.item_spinner_arrow;
    public static final int item_text = R.layout.item_text;
    public static final int item_title = R.layout.item_title;
    public static final int item_top_header = R.layout.item_top_header;
    /**
     * item_word likewise points at a layout of a different name, item_translation, not at a layout
     * named item_word.
     */
    public static final int item_word = R.layout.item_translation;
    public static final int learn_mode_icon = R.layout.learn_mode_icon;
    public static final int learn_mode_page = R.layout.learn_mode_page;
}
