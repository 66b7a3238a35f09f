/*
 * Re-exports three R.color ids under the same names: the category, translation and word colours.
 */
package res;

import app.R;

/**
 * Colours: fields of the generated app.R under the names that this part of the code uses.
 */
public final class ResColor {
    public static final int category_color = R.color.category_color;
    public static final int translation_color = R.color.translation_color;
    public static final int word_color = R.color.word_color;
}
