package app.functional;

/**
 * Function taking no arguments and returning a result, usable as a lambda target.
 */
public interface NullaryFunction<Ret> {
    Ret invoke();
}
