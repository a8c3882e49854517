// Stand-in for Google Play services' OnCompleteListener entry (R8 internals): tells one listener,
// on its executor, that a task completed.
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class CompletionListenerEntry {
    public final Executor executor;
    public final OnCompleteListener listener;

    public CompletionListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
