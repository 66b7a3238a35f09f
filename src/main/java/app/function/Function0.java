package app.function;

/**
 * Callback with no arguments; callers cast the untyped Object result.
 */
public interface Function0 extends app.core.FunctionType {
    Object invoke();
}
