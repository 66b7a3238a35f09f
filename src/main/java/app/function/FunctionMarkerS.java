package app.function;

/**
 * Declares no methods; only tags the type as app.core.FunctionType.
 */
public interface FunctionMarkerS extends app.core.FunctionType { }
