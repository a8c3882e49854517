// Stand-in for Guava's ImmutableCollection as shaded into Google Play services (its constructor is
// not public, so the shaded ImmutableList cannot extend Guava's): a read-only collection, optionally
// backed by a range of an array.
package location.fused;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {

    ImmutableCollection() {
    }

    /** The backing array, or null when there is none. */
    public Object[] backingArray() {
        return null;
    }

    public int backingStart() {
        throw new UnsupportedOperationException();
    }

    public int backingEnd() {
        throw new UnsupportedOperationException();
    }

    /** True when this is a view into a larger collection. */
    public abstract boolean isView();

    public abstract ImmutableList asList();

    public abstract Iterator unmodifiableIterator();

    public void copyTo(Object[] target) {
        int i = 0;
        for (Object element : this) {
            target[i++] = element;
        }
    }
}
