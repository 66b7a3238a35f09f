/*
 * Holds style identifiers as public static, non-final ints on an abstract class, read by class
 * name; they are not compile-time constants and can be reassigned at runtime.
 */
package app.resources;

public abstract class StyleIds {
    public static int styleA = 2132017601;
    public static int styleB = 2132017647;
    public static int styleC = 2132017711;
    public static int styleD = 2132017749;
    /**
     * Values rise in declaration order: styleE jumps from styleD's 2132017749 to 2132018000, and
     * styleF to styleM form a close run from 2132018065 to 2132018075.
     */
    public static int styleE = 2132018000;
    public static int styleF = 2132018065;
    public static int styleG = 2132018067;
    public static int styleH = 2132018069;
    public static int styleI = 2132018070;
    public static int styleJ = 2132018071;
    public static int styleK = 2132018073;
    public static int styleL = 2132018074;
    public static int styleM = 2132018075;
    public static int styleN = 2132018218;
    public static int styleO = 2132018260;
    public static int styleP = 2132018261;
    public static int styleQ = 2132018269;
    public static int styleR = 2132018283;
    public static int styleS = 2132018293;
    public static int styleT = 2132018294;
    public static int styleU = 2132018297;
    public static int styleV = 2132018301;
    public static int styleW = 2132018302;
    public static int styleX = 2132018361;
    public static int styleY = 2132018369;
}
