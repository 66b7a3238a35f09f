package c;

import app.R;

/**
 * Strings: fields of the generated app.R under the names that this part of the code uses.
 */
public final class ResString {
    public static final int defaultFavoriteName = R.string.defaultFavoriteName;
}
