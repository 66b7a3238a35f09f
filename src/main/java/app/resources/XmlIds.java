/*
 * Holds layout identifiers as public static, non-final ints on an abstract class, read by class
 * name and open to reassignment at runtime.
 */
package app.resources;

public abstract class XmlIds {
    /**
     * Values rise in declaration order in three tight clusters: layoutA to layoutJ from
     * 2131558467, layoutK to layoutP from 2131558537, and layoutQ to layoutUpperA from 2131558572.
     */
    public static int layoutA = 2131558467;
    public static int layoutB = 2131558468;
    public static int layoutC = 2131558470;
    public static int layoutD = 2131558471;
    public static int layoutE = 2131558472;
    public static int layoutF = 2131558473;
    public static int layoutG = 2131558474;
    public static int layoutH = 2131558475;
    public static int layoutI = 2131558476;
    public static int layoutJ = 2131558477;
    public static int layoutK = 2131558537;
    public static int layoutL = 2131558538;
    public static int layoutM = 2131558539;
    public static int layoutN = 2131558541;
    public static int layoutO = 2131558542;
    public static int layoutP = 2131558543;
    public static int layoutQ = 2131558572;
    public static int layoutR = 2131558573;
    public static int layoutS = 2131558574;
    public static int layoutT = 2131558576;
    public static int layoutU = 2131558578;
    public static int layoutV = 2131558581;
    public static int layoutW = 2131558582;
    public static int layoutX = 2131558587;
    public static int layoutY = 2131558588;
    public static int layoutZ = 2131558594;
    /**
     * layoutUpperA (2131558595) follows directly after layoutZ (2131558594).
     */
    public static int layoutUpperA = 2131558595;
}
