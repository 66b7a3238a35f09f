package colors;

import app.R;

/**
 * Text colours of the colour themes: fields of the generated app.R under the names that this part of the code uses.
 */
public final class ColorRes {
    public static final int amber = R.color.amber;
    public static final int blue = R.color.blue;
    public static final int blueGrey = R.color.blueGrey;
    public static final int brown = R.color.brown;
    public static final int cyan = R.color.cyan;
    public static final int deepOrange = R.color.deepOrange;
    public static final int deepPurple = R.color.deepPurple;
    public static final int green = R.color.green;
    public static final int grey = R.color.grey;
    public static final int indigo = R.color.indigo;
    public static final int lightBlue = R.color.lightBlue;
    public static final int lightGreen = R.color.lightGreen;
    public static final int lime = R.color.lime;
    public static final int main = R.color.main;
    public static final int orange = R.color.orange;
    public static final int pink = R.color.pink;
    public static final int purple = R.color.purple;
    public static final int red = R.color.red;
    public static final int teal = R.color.teal;
    public static final int yellow = R.color.yellow;
}
