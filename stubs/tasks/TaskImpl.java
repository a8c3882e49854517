// Stand-in for Google Play services' Task implementation as location code names it (R8 internals):
// the same task, its queue called listeners.
package tasks;

public final class TaskImpl<T> extends PendingTaskImpl<T> {
    public final ListenerQueue listeners = listenerQueue;

    public void flushListeners() {
        flushIfComplete();
    }
}
