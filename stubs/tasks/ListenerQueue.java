// Stand-in for Google Play services' task listener queue (R8 internals): the completion listeners
// waiting on a task, each told once when the queue is flushed for the completed task.
package tasks;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final Object lock = new Object();
    private final ArrayDeque<CompletionListenerEntry> entries = new ArrayDeque<>();

    public void add(CompletionListenerEntry entry) {
        synchronized (lock) {
            entries.add(entry);
        }
    }

    public void flush(Task task) {
        while (true) {
            CompletionListenerEntry entry;
            synchronized (lock) {
                entry = entries.poll();
            }
            if (entry == null) {
                return;
            }
            entry.onComplete(task);
        }
    }
}
