package app.function;

/**
 * Declares no methods; only tags the type as kotlin.Function.
 */
public interface FunctionMarkerG extends kotlin.Function { }
