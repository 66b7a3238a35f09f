/*
 * Callback taking one Object argument and returning an Object result.
 */
package app.function;

public interface Function1 extends kotlin.Function {
    Object invoke(Object arg);
}
