/*
 * Re-exports the portrait and landscape pager item R.dimen ids under the same names.
 */
package res;

import app.R;

/**
 * Dimensions: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Dimens {
    public static final int pager_item_landscape = R.dimen.pager_item_landscape;
    public static final int pager_item_portrait = R.dimen.pager_item_portrait;
}
