/*
 * Re-exports the checked and unchecked R.drawable ids under the same names.
 */
package res;

import app.R;

/**
 * Drawables: fields of the generated app.R under the names that this part of the code uses.
 */
public final class DrawableRes {
    public static final int ic_checked = R.drawable.ic_checked;
    public static final int ic_unchecked = R.drawable.ic_unchecked;
}
