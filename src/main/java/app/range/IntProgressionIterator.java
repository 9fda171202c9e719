/*
 * Yields first, then adds step repeatedly, and stops right after returning last. Equality with
 * last, not a comparison, ends the walk, so last must be reachable from first in whole steps.
 */
package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int finalElement;
    public boolean hasNext;
    public final int step;
    public int next;

    public IntProgressionIterator(final int first, final int last, final int step) {
	    super();
        this.step = step;
        this.finalElement = last;
        // An empty span, such as first 5, last 3 and step 1, starts with hasNext false and next
        // parked at last.
        this.hasNext = step > 0 ? (first <= last) : (first >= last);
        this.next = hasNext ? first : finalElement;
    }

    /**
     * Returns `true` if the iteration has more elements.
     */
    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    /**
     * Returns the next element in the iteration.
     */
    @Override
    public int nextInt() {
        final int value = next;
        if (value == finalElement) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else {
            this.next += step;
        }
        return value;
    }
}
