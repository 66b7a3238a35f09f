/*
 * Callback taking two Object arguments and returning an Object result.
 */
package app.function;

public interface Function2 extends kotlin.Function {
    Object invoke(Object arg1, Object arg2);
}
