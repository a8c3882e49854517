/*
 * Call with feature id 4 that looks up a ListenerRegistration under a key in the connection's
 * registrations. When no registration is stored there, it asks for no features and no
 * auto-resolve. doExecute then completes the task directly with FALSE. register is empty, so this
 * call is never added to a PendingResultRegistry, and failAll cannot fail it.
 */
package api.internal;

import com.google.android.gms.common.Feature;
import tasks.PendingTaskImpl;
import tasks.TaskCompleter;

public final class FeatureCheckTask extends ApiCallTask {

    public final internal.ListenerRegistration.Key key;

    public FeatureCheckTask(
            internal.ListenerRegistration.Key cacheKey, TaskCompleter source) {
        super(source);
        this.key = cacheKey;
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection impl) {
        ListenerRegistration reuslt = (ListenerRegistration) impl.registrations.get(key);
        if (reuslt != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection impl) {
        ListenerRegistration result = (ListenerRegistration) impl.registrations.get(key);
        if (result != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute(ClientConnection client) {
        // remove rather than get, so the key's entry is gone after this run.
        ListenerRegistration result = (ListenerRegistration) client.registrations.remove(key);
        if (result != null) {
            throw null;
        } else {
            TaskCompleter source = completionSource;
            boolean hasFeature = false;
            Boolean bool = Boolean.valueOf(hasFeature);
            PendingTaskImpl task = source.task;

            // Completes the task with FALSE unless it is already complete.
            synchronized (task.lock) {
                // An earlier result is kept and no second flush happens.
                if (task.complete) {
                    return;
                }
                task.complete = true;
                task.result = bool;
            }
            // Listeners are flushed after task.lock is released, so they do not run while the lock
            // is held.
            task.listenerQueue.flush(task);
        }
    }

    @Override
    public final void register(PendingResultRegistry registry, boolean wasMainCall) {}
}
