// Stand-in for Google Play services' continuation listener (R8 internals): when a task completes,
// runs the Continuation on the executor and completes the result task with what it gives or throws.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationListener extends CompletionListenerEntry {
    public final Continuation continuation;
    public final PendingTaskImpl resultTask;

    public ContinuationListener(Executor executor, Continuation continuation, PendingTaskImpl resultTask) {
        super(executor, null);
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Play services sets the cause of a RuntimeExecutionException thrown by the
                // Continuation, while this stub sets the thrown exception itself.
                try {
                    resultTask.trySetResult(continuation.then(task));
                } catch (Exception e) {
                    resultTask.trySetException(e);
                }
            }
        });
    }
}
