/*
 * Array-backed ImmutableList whose elements are the first count slots of array. The constructor
 * keeps the given array itself, and it is exposed as the backing range 0 to count.
 */
package location.fused;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int count;

    /**
     * count may be less than array.length; only slots below count are ever read.
     */
    public RegularImmutableList(int count, Object[] array) {
        this.array = array;
        this.count = count;
    }

    @Override
    public final boolean isView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        // The check is against count, not array.length, so slots past count stay out of reach; a
        // null element throws NullPointerException.
        Preconditions.checkElementIndex(index, this.count);
        Object element = this.array[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final void copyTo(Object[] target) {
        int count = this.count;
        // Copies count elements in one System.arraycopy; target must have room for them.
        System.arraycopy(this.array, 0, target, 0, count);
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final int backingStart() {
        return 0;
    }

    @Override
    public final int backingEnd() {
        return this.count;
    }

    @Override
    public final int size() {
        return this.count;
    }

}
