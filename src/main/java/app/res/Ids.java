/*
 * Re-exports the view and menu item ids of app.R as constants that keep each R field's name, so
 * callers can write Ids.word_text in place of R.id.word_text. Each constant holds exactly the int
 * of its R field, and nothing is computed here. Entries are in alphabetical order, ignoring case.
 */
package app.res;

import app.R;

/**
 * View and menu item ids: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Ids {
    public static final int action_delete = R.id.action_delete;
    public static final int action_edit = R.id.action_edit;
    public static final int check_box = R.id.check_box;
    public static final int check_label = R.id.check_label;
    public static final int closeButton = R.id.closeButton;
    public static final int color_circle = R.id.color_circle;
    public static final int delete_button = R.id.delete_button;
    /**
     * deleteButton and delete_button are separate R ids, not two names for one view.
     */
    public static final int deleteButton = R.id.deleteButton;
    public static final int favorite_circle = R.id.favorite_circle;
    public static final int favorite_count = R.id.favorite_count;
    public static final int favorite_count_container = R.id.favorite_count_container;
    public static final int favorite_icon = R.id.favorite_icon;
    public static final int favorite_image = R.id.favorite_image;
    public static final int favorite_name = R.id.favorite_name;
    public static final int favorite_title = R.id.favorite_title;
    /**
     * Both naming styles appear, so a constant name must be written exactly as its R field, as
     * with favoritesList next to favorite_title.
     */
    public static final int favoritesList = R.id.favoritesList;
    public static final int history_rank = R.id.history_rank;
    public static final int history_word = R.id.history_word;
    public static final int labelA = R.id.labelA;
    public static final int labelB = R.id.labelB;
    public static final int learnedCheckBox = R.id.learnedCheckBox;
    public static final int newFavoriteButton = R.id.newFavoriteButton;
    public static final int nextButton = R.id.nextButton;
    /**
     * Nothing here links optionCard1 to optionText1. Each card and each text is its own id.
     */
    public static final int optionCard1 = R.id.optionCard1;
    public static final int optionCard2 = R.id.optionCard2;
    public static final int optionCard3 = R.id.optionCard3;
    public static final int optionCard4 = R.id.optionCard4;
    public static final int optionText1 = R.id.optionText1;
    public static final int optionText2 = R.id.optionText2;
    public static final int optionText3 = R.id.optionText3;
    public static final int optionText4 = R.id.optionText4;
    public static final int pickerGrid = R.id.pickerGrid;
    public static final int playButton = R.id.playButton;
    public static final int resetButton = R.id.resetButton;
    public static final int resultsList = R.id.resultsList;
    public static final int searchInput = R.id.searchInput;
    public static final int soundButton = R.id.soundButton;
    public static final int translation_text = R.id.translation_text;
    /**
     * word_edit_text and word_text are distinct ids despite the shared prefix.
     */
    public static final int word_edit_text = R.id.word_edit_text;
    public static final int word_text = R.id.word_text;
}
