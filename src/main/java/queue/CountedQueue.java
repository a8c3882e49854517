package queue;

/**
 * Queue that can also report how many elements it currently holds.
 */
public interface CountedQueue<T> extends i5.Resource, Queue<Object> {
    int size();
}
