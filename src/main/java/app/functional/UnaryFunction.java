package app.functional;

/**
 * Function taking one argument and returning a result, usable as a lambda target.
 */
public interface UnaryFunction<P1, Ret> {
    Ret invoke(P1 param1);
}
