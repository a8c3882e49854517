/*
 * View of a contiguous range of a parent ImmutableList: indexes are shifted by offset and bounded
 * by length. Nested sublists are taken from the parent rather than from this view. The
 * backing-array bounds are the parent's, shifted by offset.
 */
package location.fused;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;

public final class SubList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final ImmutableList subList(int start, int end) {
        // With offset 2, for example, subList(1,3) is checked against length and then requested
        // from the parent as 3 to 5.
        Preconditions.checkPositionIndexes(start, end, length);
        int i = this.offset;
        return this.parent.subList(start + i, end + i);
    }

    @Override
    public final Object get(int index) {
        // Checked against this view's length before shifting, so the parent's wider range cannot
        // be reached.
        Preconditions.checkElementIndex(index, length);
        ImmutableList parent = this.parent;
        int shifted = index + offset;
        return parent.get(shifted);
    }

    @Override
    public final boolean isView() {
        return true;
    }

    @Override
    @CheckForNull
    public final Object[] backingArray() {
        return parent.backingArray();
    }

    @Override
    public final int backingStart() {
        return parent.backingStart() + offset;
    }

    @Override
    public final int backingEnd() {
        // e.g. for three elements at offset 2 over a parent starting at 0, the end is 0 + 2 + 3 =
        // 5.
        return parent.backingStart() + offset + length;
    }

}
