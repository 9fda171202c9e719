package app.range;

public final class IntRange extends IntProgression implements ClosedRange {
    /**
     * Checks if the range is empty.
     *
     * The range is empty if its end value is less than start value.
     */
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, and they all hash to -1.
            if (isEmpty() && ((IntRange) other).isEmpty()) return true;
            final IntRange intRange = (IntRange) other;
            return first == intRange.first && last == intRange.last;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, 2..5 hashes to 31*2+5 = 67.
        return isEmpty() ? -1 : 31 * first + last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }

    @Override
    public Comparable getEndInclusive() {
        return last;
    }

    /**
     * A range of values of type `Int`.
     */
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public Comparable getStart() {
        return first;
    }

    /**
     * 1..0 is empty because first > last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);
}
