/*
 * Declares an empty abstract type with no members or behaviour.
 */
package dordelin.alldict.com.base.util.helper;

public abstract class BaseHelper {
}
