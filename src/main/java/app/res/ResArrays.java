/*
 * Re-exports two array resource ids of app.R, colors and icons, under their own names.
 */
package app.res;

import app.R;

/**
 * Arrays: fields of the generated app.R under the names that this part of the code uses.
 */
public final class ResArrays {
    public static final int colors = R.array.colors;
    public static final int icons = R.array.icons;
}
