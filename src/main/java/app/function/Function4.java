/*
 * Callback taking four Object arguments and returning an Object result.
 */
package app.function;

public interface Function4 extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
