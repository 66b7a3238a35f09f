/*
 * Holds color identifiers as public static, non-final ints on an abstract class; read them by
 * class name, and note that they can be reassigned at runtime.
 */
package app.resources;

public abstract class ColorIds {
    public static int colorA = 2131099775;
    public static int colorB = 2131099779;
    public static int colorC = 2131099780;
    public static int colorD = 2131099781;
    public static int colorE = 2131099782;
    public static int colorF = 2131100408;
    public static int colorG = 2131100462;
    public static int colorH = 2131100489;
    public static int colorI = 2131100490;
    public static int colorJ = 2131100493;
}
