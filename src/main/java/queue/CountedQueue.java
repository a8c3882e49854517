/*
 * A queue that takes Object elements and also reports its element count through size.
 */
package queue;

public interface CountedQueue<T> extends Queue<Object> {
    int size();
}
