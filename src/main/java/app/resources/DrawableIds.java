/*
 * Holds image identifiers as public static, non-final ints on an abstract class, read by class
 * name; the ten fields rise from 2131230895 to 2131231170.
 */
package app.resources;

public abstract class DrawableIds {
    public static int imageA = 2131230895;
    public static int imageB = 2131231029;
    public static int imageC = 2131231031;
    public static int imageD = 2131231133;
    public static int imageE = 2131231134;
    public static int imageF = 2131231135;
    public static int imageG = 2131231144;
    public static int imageH = 2131231145;
    public static int imageI = 2131231147;
    public static int imageJ = 2131231170;
}
