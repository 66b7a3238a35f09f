/*
 * Holds integer identifiers for attributes as public static fields of an abstract class, so they
 * are read through the class name without creating an instance. The fields are not final. They are
 * not compile-time constants, so they can't be used as switch case labels, and any code may
 * reassign them at runtime.
 */
package app.resources;

public abstract class AttrIds {
    /**
     * The lower-case group rises steadily from attrA (2130968640) to attrE0 (2130969933).
     * Neighbours can be very close, such as attrG and attrH at 2130968843 and 2130968844, so a
     * mistyped letter still compiles and quietly picks another id.
     */
    public static int attrA = 2130968640;
    public static int attrB = 2130968650;
    public static int attrC = 2130968675;
    public static int attrD = 2130968713;
    public static int attrE = 2130968770;
    public static int attrF = 2130968800;
    public static int attrG = 2130968843;
    public static int attrH = 2130968844;
    public static int attrI = 2130968846;
    public static int attrJ = 2130968862;
    public static int attrK = 2130968871;
    public static int attrL = 2130968878;
    public static int attrM = 2130968886;
    public static int attrN = 2130969083;
    public static int attrO = 2130969085;
    public static int attrP = 2130969086;
    public static int attrQ = 2130969087;
    public static int attrR = 2130969165;
    public static int attrS = 2130969264;
    public static int attrT = 2130969265;
    public static int attrU = 2130969419;
    public static int attrV = 2130969420;
    public static int attrW = 2130969423;
    public static int attrX = 2130969433;
    public static int attrY = 2130969434;
    public static int attrZ = 2130969441;
    public static int attrA0 = 2130969845;
    public static int attrB0 = 2130969858;
    public static int attrC0 = 2130969875;
    public static int attrD0 = 2130969886;
    public static int attrE0 = 2130969933;
    /**
     * The upper-case group is sorted too but overlaps the first one: attrUpperA (2130969455) falls
     * between attrZ (2130969441) and attrA0 (2130969845), so source order is not numeric order.
     */
    public static int attrUpperA = 2130969455;
    public static int attrUpperB = 2130969507;
    public static int attrUpperC = 2130969510;
    public static int attrUpperD = 2130969511;
    public static int attrUpperE = 2130969513;
    public static int attrUpperF = 2130969515;
    public static int attrUpperG = 2130969516;
    public static int attrUpperH = 2130969517;
    public static int attrUpperI = 2130969521;
    public static int attrUpperJ = 2130969522;
    public static int attrUpperK = 2130969523;
    public static int attrUpperL = 2130969525;
    public static int attrUpperM = 2130969528;
    public static int attrUpperN = 2130969529;
    public static int attrUpperO = 2130969553;
    public static int attrUpperP = 2130969557;
    public static int attrUpperQ = 2130969634;
    public static int attrUpperR = 2130969715;
    public static int attrUpperS = 2130969742;
    public static int attrUpperT = 2130969743;
    public static int attrUpperU = 2130969745;
    public static int attrUpperV = 2130969746;
    public static int attrUpperW = 2130969747;
    public static int attrUpperX = 2130969748;
    public static int attrUpperY = 2130969812;
    public static int attrUpperZ = 2130969827;
}
