/*
 * Holds view identifiers as public static ints on an abstract class, read by class name without an
 * instance. The fields are not final, so they are not compile-time constants, cannot be switch
 * case labels, and may be reassigned at runtime.
 */
package app.resources;

public abstract class ViewIds {
    /**
     * Values rise in declaration order across both groups, from viewA (2131362002) to viewUpperV
     * (2131362636); viewZ is 2131362312 and viewUpperA is 2131362313.
     */
    public static int viewA = 2131362002;
    public static int viewB = 2131362018;
    public static int viewC = 2131362022;
    public static int viewD = 2131362036;
    public static int viewE = 2131362064;
    public static int viewF = 2131362065;
    public static int viewG = 2131362163;
    public static int viewH = 2131362198;
    public static int viewI = 2131362276;
    public static int viewJ = 2131362277;
    public static int viewK = 2131362278;
    public static int viewL = 2131362281;
    public static int viewM = 2131362283;
    public static int viewN = 2131362284;
    public static int viewO = 2131362286;
    public static int viewP = 2131362293;
    public static int viewQ = 2131362301;
    public static int viewR = 2131362303;
    /**
     * viewR to viewZ fill 2131362303 to 2131362312 with only 2131362307 left out, so a one-letter
     * slip still yields a valid-looking id.
     */
    public static int viewS = 2131362304;
    public static int viewT = 2131362305;
    public static int viewU = 2131362306;
    public static int viewV = 2131362308;
    public static int viewW = 2131362309;
    public static int viewX = 2131362310;
    public static int viewY = 2131362311;
    public static int viewZ = 2131362312;
    public static int viewUpperA = 2131362313;
    public static int viewUpperB = 2131362316;
    public static int viewUpperC = 2131362318;
    public static int viewUpperD = 2131362319;
    public static int viewUpperE = 2131362323;
    public static int viewUpperF = 2131362325;
    public static int viewUpperG = 2131362326;
    public static int viewUpperH = 2131362327;
    public static int viewUpperI = 2131362328;
    public static int viewUpperJ = 2131362329;
    public static int viewUpperK = 2131362467;
    public static int viewUpperL = 2131362478;
    public static int viewUpperM = 2131362479;
    public static int viewUpperN = 2131362545;
    /**
     * viewUpperN to viewUpperU are consecutive, 2131362545 to 2131362553, except that 2131362547
     * is skipped.
     */
    public static int viewUpperO = 2131362546;
    public static int viewUpperP = 2131362548;
    public static int viewUpperQ = 2131362549;
    public static int viewUpperR = 2131362550;
    public static int viewUpperS = 2131362551;
    public static int viewUpperT = 2131362552;
    public static int viewUpperU = 2131362553;
    public static int viewUpperV = 2131362636;
}
