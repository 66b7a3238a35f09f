package app.function;

/**
 * One-argument callback; argument and result are untyped Objects.
 */
public interface Function1 extends app.core.FunctionType {
    Object invoke(Object arg);
}
