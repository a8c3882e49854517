/*
 * Read-only random-access list whose operations are built on the subclass's size() and get(index),
 * while the mutators throw UnsupportedOperationException. Iteration goes through ListItr. subList
 * returns this list, the shared EMPTY list or a SubList view. equals compares element by element
 * against any List, and hashCode uses the List hash formula over the same elements.
 */
package location.fused;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

import com.google.common.base.Preconditions;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * One iterator shared by every empty list; over zero elements it can neither advance nor
     * retreat, so its position never changes and sharing it is harmless.
     */
    public static final ListItr EMPTY_ITERATOR = new ListItr(RegularImmutableList.EMPTY, 0);

    @Override
    public final boolean equals(@CheckForNull Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        List list = (List) other;
        int size = this.size();
        if (size != list.size()) {
            return false;
        }
        // With random access on both sides, compare by index; otherwise walk both lists with
        // iterators so the other list is never asked for elements by position.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; ++i) {
                Object mine = this.get(i);
                Object theirs = list.get(i);
                // Elements match when identical or when mine.equals(theirs); a null on this side
                // that is not identical counts as a mismatch.
                if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                    return false;
                }
            }
            return true;
        }
        ListItr itr = this.listIterator(0);
        Iterator iterator = list.iterator();
        while (itr.canAdvance()) {
            if (!iterator.hasNext()) {
                return false;
            }
            Object mine = itr.nextValue();
            Object theirs = iterator.next();
            if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                return false;
            }
        }
        // Sizes already matched, so this normally holds; it still catches the other list yielding
        // more elements than it reported.
        return !iterator.hasNext();
    }

    @Override
    public final ListItr unmodifiableIterator() {
        return this.listIterator(0);
    }

    @Override
    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(@CheckForNull Object element) {
        return this.indexOf(element) >= 0;
    }

    @Override
    @Deprecated
    public final ImmutableList asList() {
        return this;
    }

    @Override
    public void copyTo(Object[] target) {
        // Fills target from index 0 with size() elements; the caller must supply an array at least
        // that long.
        int size = this.size();

        for(int i = 0; i < size; ++i) {
            target[i] = this.get(i);
        }

    }

    @Override
    public final int hashCode() {
        int hash = 1;
        int size = this.size();

        for(int i = 0; i < size; ++i) {
            // Starting from 1, each step multiplies by 31 and adds the element's hash, e.g.
            // elements hashing to 2 and 3 give (1*31+2)*31+3 = 1026.
            hash = hash * 31 + this.get(i).hashCode();
        }

        return hash;
    }

    @Override
    public ImmutableList subList(int start, int end) {
        // Requires 0 <= start <= end <= size(); e.g. on a 5-element list subList(1,3) has length 2
        // and becomes a SubList at offset 1, while subList(0,5) returns this list itself.
        Preconditions.checkPositionIndexes(start, end, this.size());
        int length = end - start;
        if (length == this.size()) {
            return this;
        } else if (length == 0) {
            return RegularImmutableList.EMPTY;
        } else {
            return new SubList(this, start, length);
        }
    }

    @Override
    public final int indexOf(@CheckForNull Object element) {
        // Null is treated as absent and yields -1 without scanning, so contains(null) is false.
        if (element == null) {
            return -1;
        } else {
            int size = this.size();

            for(int i = 0; i < size; ++i) {
                if (element.equals(this.get(i))) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListItr listIterator(int index) {
        // Rejects an index outside 0..size(); an empty list gets the shared EMPTY_ITERATOR instead
        // of a new one.
        Preconditions.checkPositionIndex(index, this.size());
        return this.isEmpty() ? EMPTY_ITERATOR : new ListItr(this, index);
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object element) {
        if (element == null) {
            return -1;
        } else {
            int size = this.size();
            int last = size - 1;

            // Scans from the end so the highest matching index is found first.
            for(int i = last; i >= 0; --i) {
                if (element.equals(this.get(i))) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
