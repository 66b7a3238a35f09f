/*
 * Holds a shared static integer for the main layout id, which can be reassigned because it is not
 * final.
 */
package app.res;

public abstract class ResIds {

    public static int mainLayoutId = 2131362657;
}
