package app.functional;

/**
 * Function taking four arguments of independent types and returning one result.
 */
public interface QuaternaryFunction<P1, P2, P3, P4, Ret> {
    Ret invoke(P1 param1, P2 param2, P3 param3, P4 param4);
}
