/*
 * Bidirectional cursor over an ImmutableList that sits between elements. index is the position of
 * the element next() would return, and size is captured once at construction. nextValue and
 * previousValue move the cursor and read through list.get, and the ListIterator methods delegate
 * to them.
 */
package location.fused;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public final class ListItr extends UnmodifiableListIterator {
    public final int size;
    public int index;
    public final ImmutableList list;

    public ListItr(ImmutableList list, int index) {
        super();
        int size = list.size();
        // index may equal size, placing the cursor after the last element.
        Preconditions.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object previousValue() {
        if (!canRetreat()) {
            throw new NoSuchElementException();
        } else {
            // Decrements first, so after next() returned element i, previous() returns that same
            // element i.
            int i = this.index -= 1;
            return this.list.get(i);
        }
    }

    public final boolean canRetreat() {
        return this.index > 0;
    }

    public final boolean canAdvance() {
        return this.index < this.size;
    }

    public final Object nextValue() {
        if (!canAdvance()) {
            throw new NoSuchElementException();
        } else {
            // Post-increment reads the element at the current index and then moves past it; e.g.
            // from index 0 it returns element 0 and leaves index at 1.
            int i = this.index++;
            return this.list.get(i);
        }
    }

    @Override
    public final Object next() {
        return nextValue();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        return previousValue();
    }

    @Override
    public final int previousIndex() {
        // At the start this is -1, as ListIterator requires.
        return this.index - 1;
    }

    @Override
    public final boolean hasNext() {
        return canAdvance();
    }

    @Override
    public final boolean hasPrevious() {
        return canRetreat();
    }
}
