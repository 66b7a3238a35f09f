/*
 * Holds string identifiers as public static ints on an abstract class, read by class name without
 * an instance. The fields are not final, so they are not compile-time constants and any code may
 * reassign them.
 */
package app.resources;

public abstract class StringIds {
    /**
     * Values rise through the whole list, even across the two groups: stringZ is 2131951913 and
     * stringUpperA is 2131951914.
     */
    public static int stringA = 2131951687;
    public static int stringB = 2131951699;
    public static int stringC = 2131951700;
    public static int stringD = 2131951701;
    public static int stringE = 2131951709;
    public static int stringF = 2131951755;
    public static int stringG = 2131951762;
    public static int stringH = 2131951797;
    public static int stringI = 2131951815;
    public static int stringJ = 2131951884;
    /**
     * From here the ids come in tight runs, such as stringK to stringP at 2131951893 to
     * 2131951898, so one wrong letter still compiles and silently points at a neighbouring string.
     */
    public static int stringK = 2131951893;
    public static int stringL = 2131951894;
    public static int stringM = 2131951895;
    public static int stringN = 2131951896;
    public static int stringO = 2131951897;
    public static int stringP = 2131951898;
    public static int stringQ = 2131951901;
    public static int stringR = 2131951902;
    public static int stringS = 2131951903;
    public static int stringT = 2131951906;
    public static int stringU = 2131951908;
    public static int stringV = 2131951909;
    public static int stringW = 2131951910;
    public static int stringX = 2131951911;
    public static int stringY = 2131951912;
    public static int stringZ = 2131951913;
    public static int stringUpperA = 2131951914;
    public static int stringUpperB = 2131951915;
    public static int stringUpperC = 2131951916;
    public static int stringUpperD = 2131951917;
    public static int stringUpperE = 2131951918;
    public static int stringUpperF = 2131951919;
    public static int stringUpperG = 2131951920;
    public static int stringUpperH = 2131951922;
    public static int stringUpperI = 2131951924;
    public static int stringUpperJ = 2131951928;
    public static int stringUpperK = 2131951929;
    public static int stringUpperL = 2131951930;
    public static int stringUpperM = 2131951931;
    public static int stringUpperN = 2131951932;
    public static int stringUpperO = 2131951933;
    public static int stringUpperP = 2131951934;
    public static int stringUpperQ = 2131951935;
    public static int stringUpperR = 2131951983;
    /**
     * stringUpperS (2131952035) stands apart, 52 above stringUpperR (2131951983).
     */
    public static int stringUpperS = 2131952035;
}
