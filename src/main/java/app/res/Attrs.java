/*
 * Re-exports three colour resource ids of app.R. Each one is an id to resolve, not a colour value
 * itself.
 */
package app.res;

import app.R;

/**
 * Colours of the views that the code tints: fields of the generated app.R under the names that this part of the code uses.
 */
public final class Attrs {
    public static final int correctColor = R.color.correct_color;
    public static final int defaultColor = R.color.default_color;
    public static final int selectedColor = R.color.selected_color;
}
