// Stand-in for Google Play services' TaskCompletionSource (R8 internals, location code's name): sets
// the result or exception of its task once.
package tasks;

public final class TaskSource<T> {
    public final TaskImpl<T> task = new TaskImpl<>();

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
