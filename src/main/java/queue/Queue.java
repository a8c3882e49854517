package queue;

/** A queue of type T. */
public interface Queue<T> {
    /** Removes all of the elements from this queue. */
    void clear();

    /** Inserts the given element into the queue. */
    boolean offer(T obj);

    /** Takes the element at the head of this queue. */
    T poll();

    /** Returns `true` if this queue contains no elements. */
    boolean isEmpty();
}
