// Stand-in for Google Play services' TaskCompletionSource (R8 internals, api code's name): sets the
// result or exception of its task once.
package tasks;

public class TaskCompleter<T> {
    public final PendingTaskImpl<T> task = new PendingTaskImpl<>();

    public void setResult(T result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!task.trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
