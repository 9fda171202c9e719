package app.range;

/**
 * A closed range with a start and an inclusive end.
 */
public interface ClosedRange {
    /**
     * The minimum value in the range.
     */
    Comparable getStart();

    /**
     * The maximum value in the range.
     */
    Comparable getEndInclusive();
}
