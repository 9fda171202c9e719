package app.collections;

import java.util.Iterator;

/**
 * An iterator over ints that hands out boxed values through {@link #nextInt()}.
 */
public abstract class IntIterator implements Iterator<Integer> {
    @Override
    public final Integer next() {
        return nextInt();
    }

    public abstract int nextInt();

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
