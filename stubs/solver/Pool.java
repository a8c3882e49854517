// Stand-in for ConstraintLayout's solver Pools.SimplePool: keeps released objects for reuse, up to
// a fixed number.
package solver;

public final class Pool<T> {
    private final Object[] pool = new Object[256];
    private int poolSize;

    @SuppressWarnings("unchecked")
    public T acquire() {
        if (poolSize == 0) {
            return null;
        }
        T instance = (T) pool[--poolSize];
        pool[poolSize] = null;
        return instance;
    }

    public boolean release(T instance) {
        if (poolSize < pool.length) {
            pool[poolSize++] = instance;
            return true;
        }
        return false;
    }
}
