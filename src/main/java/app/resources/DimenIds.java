/*
 * Holds dimension identifiers as public static ints on an abstract class, read by class name
 * without an instance. Being non-final, they are not compile-time constants and may be changed at
 * runtime by any code. Sorted by value, the three groups interlock exactly: lower-case A to Z,
 * then upper-case A to Z, then lower-case A0 to N0.
 */
package app.resources;

public abstract class DimenIds {
    /**
     * The first run climbs from dimenA (2131165312) to dimenZ (2131165842), and dimenUpperA sits
     * one above dimenZ at 2131165843.
     */
    public static int dimenA = 2131165312;
    public static int dimenB = 2131165327;
    public static int dimenC = 2131165331;
    public static int dimenD = 2131165332;
    public static int dimenE = 2131165337;
    public static int dimenF = 2131165343;
    public static int dimenG = 2131165352;
    public static int dimenH = 2131165353;
    public static int dimenI = 2131165356;
    public static int dimenJ = 2131165358;
    public static int dimenK = 2131165359;
    public static int dimenL = 2131165463;
    public static int dimenM = 2131165464;
    public static int dimenN = 2131165467;
    public static int dimenO = 2131165468;
    public static int dimenP = 2131165469;
    public static int dimenQ = 2131165472;
    public static int dimenR = 2131165476;
    public static int dimenS = 2131165478;
    public static int dimenT = 2131165528;
    public static int dimenU = 2131165530;
    public static int dimenV = 2131165532;
    public static int dimenW = 2131165533;
    public static int dimenX = 2131165624;
    public static int dimenY = 2131165737;
    public static int dimenZ = 2131165842;
    /**
     * This run resumes where the upper-case group ends: dimenUpperZ is 2131166065 and dimenA0 is
     * 2131166066, and it climbs on to dimenN0 at 2131166185.
     */
    public static int dimenA0 = 2131166066;
    public static int dimenB0 = 2131166067;
    public static int dimenC0 = 2131166068;
    public static int dimenD0 = 2131166069;
    public static int dimenE0 = 2131166091;
    public static int dimenF0 = 2131166093;
    public static int dimenG0 = 2131166111;
    public static int dimenH0 = 2131166122;
    public static int dimenI0 = 2131166156;
    public static int dimenJ0 = 2131166169;
    public static int dimenK0 = 2131166182;
    public static int dimenL0 = 2131166183;
    public static int dimenM0 = 2131166184;
    public static int dimenN0 = 2131166185;
    /**
     * Upper-case fields are declared after the A0 to N0 run but take the values in between, so
     * source order differs from numeric order; dimenUpperO (2131165872) to dimenUpperP
     * (2131166003) is the widest gap in this group.
     */
    public static int dimenUpperA = 2131165843;
    public static int dimenUpperB = 2131165844;
    public static int dimenUpperC = 2131165850;
    public static int dimenUpperD = 2131165858;
    public static int dimenUpperE = 2131165859;
    public static int dimenUpperF = 2131165860;
    public static int dimenUpperG = 2131165861;
    public static int dimenUpperH = 2131165862;
    public static int dimenUpperI = 2131165863;
    public static int dimenUpperJ = 2131165864;
    public static int dimenUpperK = 2131165865;
    public static int dimenUpperL = 2131165866;
    public static int dimenUpperM = 2131165867;
    public static int dimenUpperN = 2131165871;
    public static int dimenUpperO = 2131165872;
    public static int dimenUpperP = 2131166003;
    public static int dimenUpperQ = 2131166004;
    public static int dimenUpperR = 2131166006;
    public static int dimenUpperS = 2131166044;
    public static int dimenUpperT = 2131166045;
    public static int dimenUpperU = 2131166047;
    public static int dimenUpperV = 2131166051;
    public static int dimenUpperW = 2131166052;
    public static int dimenUpperX = 2131166053;
    public static int dimenUpperY = 2131166064;
    public static int dimenUpperZ = 2131166065;
}
