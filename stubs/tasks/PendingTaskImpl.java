// Stand-in for Google Play services' Task implementation (R8 internals): completes once with a
// result or an exception, then flushes its listener queue.
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class PendingTaskImpl<T> extends Task<T> {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public Object result;
    public Exception exception;

    public final boolean trySetResult(T value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
        return true;
    }

    public final boolean trySetException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
        return true;
    }

    public final void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    @Override
    public final Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        listenerQueue.add(new CompletionListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task throws a plain RuntimeException around its exception in this stub,
                // unlike Play services' Task.getResult, which throws RuntimeExecutionException, so
                // a catch of that type misses it here.
                throw new RuntimeException(exception);
            }
            return (T) result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
