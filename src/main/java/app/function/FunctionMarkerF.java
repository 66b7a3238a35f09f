package app.function;

/**
 * Declares no methods; only tags the type as kotlin.Function.
 */
public interface FunctionMarkerF extends kotlin.Function { }
