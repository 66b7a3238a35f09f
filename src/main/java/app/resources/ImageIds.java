/*
 * Four drawable identifiers, consecutive from 2130837534 to 2130837537, held as mutable static
 * ints.
 */
package app.resources;

public abstract class ImageIds {
    public static int drawableA = 2130837534;
    public static int drawableB = 2130837535;
    public static int drawableC = 2130837536;
    public static int drawableD = 2130837537;
}
