/*
 * Re-exports string resource ids of app.R under their R names. Each constant is an id to pass to
 * getString, not the text itself.
 */
package app.res;

import app.R;

/**
 * Strings: fields of the generated app.R under the names that this part of the code uses.
 */
public final class ResString {
    public static final int actionAdd = R.string.actionAdd;
    public static final int actionCopy = R.string.actionCopy;
    public static final int actionPlay = R.string.actionPlay;
    public static final int deleted = R.string.deleted;
    public static final int messageAdded = R.string.messageAdded;
    public static final int selected = R.string.selected;
}
