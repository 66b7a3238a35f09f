/*
 * Holds three R.color ids as constants, so code that tints arrows, button text and icons refers to
 * them by these names.
 */
package res;

import app.R;

/**
 * Colours of the views that the code tints: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Attrs {
    public static final int arrowColor = R.color.arrow_color;
    public static final int buttonTextColor = R.color.button_text_color;
    public static final int iconColor = R.color.icon_color;
}
