/*
 * Three integer identifiers held as mutable public static ints.
 */
package app.resources;

public abstract class LayoutIds {
    public static int integerA = 2131427330;
    public static int integerB = 2131427367;
    public static int integerC = 2131427393;
}
