package app.range;

import java.util.Iterator;

/**
 * A progression of values of type `Int`.
 */
public abstract class IntProgression implements Iterable
{
    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }

    public final int first;
    public final int last;
    public final int step;

    /**
     * Creates a progression from [start] to [end] with the given [step].
     * The last element is adjusted so that it is reachable from [start] by the step.
     */
    public IntProgression(final int start, int end, final int step) {
        // MIN_VALUE is rejected because negating it overflows, which would make the negative
        // branch use a negative absStep.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        if (step > 0) {
            if (start < end) {
                // Java's % keeps the dividend's sign, so remainders are shifted into 0..step-1.
                // For example, -7 % 3 = -1 becomes 2.
                int i = (end % step);
                int rem1 = i < 0 ? i + step : i;
                i = (start % step);
                int rem2 = i < 0 ? i + step : i;
                i = (rem1 - rem2);
                int rem3 = i % step;
                int diff = rem3 < 0 ? rem3 + step : rem3; // (rem1 - rem2) mod step, adjusted to be non-negative if necessary

                // last is lowered to the final value reachable from start. For example, 0 to 10 by
                // 3 gives diff 1 and last 9.
                end = end - diff;
            }
        } else if (step < 0) {
            if (start > end) {
                final int absStep = -step;
                int i = (start % absStep);
                int rem1 = i < 0 ? i + absStep : i;// start rem absStep, adjusted to be non-negative if necessary
                i = (end % absStep);
                int rem2 = i < 0 ? i + absStep : i;// end rem absStep, adjusted to be non-negative if necessary
                i = (rem1 - rem2);
                int rem3 = i % absStep;
                int diff = rem3 < 0 ? rem3 + absStep : rem3;// (rem1 - rem2) mod absStep
                // Same as above, mirrored. For example, 10 down to 0 by -4 gives diff 2 and last 2
                // (10, 6, 2).
                end = end + diff;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        this.last = end;
        this.step = step;
    }
}
