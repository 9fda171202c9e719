package app.functional;

/**
 * Function taking two arguments and returning one result, usable as a lambda target.
 */
public interface BinaryFunction<P1, P2, Ret> {
    Ret invoke(P1 param1, P2 param2);
}
