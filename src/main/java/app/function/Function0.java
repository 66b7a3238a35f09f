/*
 * Callback taking no arguments and returning an untyped Object result.
 */
package app.function;

public interface Function0 extends kotlin.Function {
    Object invoke();
}
