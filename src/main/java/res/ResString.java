/*
 * Re-exports R.string ids as static int fields of the same names. They cover language names,
 * rating prompts, sorting labels, favourite dialogs and other texts; one alias differs from its
 * resource name.
 */
package res;

import app.R;

/**
 * Strings: fields of the generated app.R under the names that this part of the code uses.
 */
public final class ResString {
    /**
     * Every field is an int resource id, not text. Callers need Context.getString, or a setter
     * that takes a resource id, to get the string itself.
     */
    public static final int afrikaans = R.string.afrikaans;
    public static final int all = R.string.all;
    /**
     * Fields are in alphabetical order of their names, whatever the camelCase or snake_case style
     * of each key.
     */
    public static final int app_name = R.string.app_name;
    public static final int audioError = R.string.audioError;
    public static final int chinese = R.string.chinese;
    public static final int choose_native_language = R.string.choose_native_language;
    public static final int copied = R.string.copied;
    public static final int createFavoriteTitle = R.string.createFavoriteTitle;
    public static final int delete_question = R.string.delete_question;
    public static final int deleted_message = R.string.deleted_message;
    public static final int dutch = R.string.dutch;
    public static final int english = R.string.english;
    public static final int errors = R.string.errors;
    public static final int esperanto = R.string.esperanto;
    public static final int estonian = R.string.estonian;
    public static final int favoriteNameHint = R.string.favoriteNameHint;
    public static final int french = R.string.french;
    public static final int german = R.string.german;
    public static final int greek = R.string.greek;
    public static final int italian = R.string.italian;
    public static final int japanese = R.string.japanese;
    public static final int khmer = R.string.khmer;
    public static final int label = R.string.label;
    public static final int learned = R.string.learned;
    public static final int lithuanian = R.string.lithuanian;
    public static final int norwegian = R.string.norwegian;
    public static final int polish = R.string.polish;
    public static final int progress_label = R.string.progress_label;
    public static final int rateLater = R.string.rateLater;
    public static final int rateMessage = R.string.rateMessage;
    public static final int rateNever = R.string.rateNever;
    public static final int rateNow = R.string.rateNow;
    public static final int rateTitle = R.string.rateTitle;
    public static final int russian = R.string.russian;
    /**
     * selected_suffix points at R.string.selected, so code that looks for a field named selected
     * will not find one here.
     */
    public static final int selected_suffix = R.string.selected;
    public static final int server_address = R.string.server_address;
    public static final int sort_by_date = R.string.sort_by_date;
    public static final int sort_by_name = R.string.sort_by_name;
    public static final int spanish = R.string.spanish;
    public static final int swedish = R.string.swedish;
    public static final int to_learn = R.string.to_learn;
    public static final int words = R.string.words;
}
