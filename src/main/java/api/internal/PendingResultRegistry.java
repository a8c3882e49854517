package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.google.android.gms.common.api.ApiException;
import tasks.TaskCompleter;

/**
 * Tracks outstanding pending results and task completers so they can be failed together.
 * Keys are held weakly.
 */
public final class PendingResultRegistry {

    /** Pending results, each mapped to the flag it was registered with. */
    public final Map pendingResults =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Task completers, each mapped to the flag it was registered with. */
    public final Map listeners =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Fail outstanding requests.
     *
     * <p>If forTriggeringCall is true, fails all registered requests; otherwise only those
     * registered with the flag set to true.
     */
    public final void failAll(boolean forTriggeringCall, Status reason) {
        HashMap pendingResultsCopy;
        // Each map is copied under its own lock so failing entries does not hold the lock, and so
        // removals triggered by completion cannot break the iteration.
        synchronized (pendingResults) {
            pendingResultsCopy = new HashMap(pendingResults);
        }
        final Map listenersCopy;
        synchronized (listeners) {
            listenersCopy = new HashMap(listeners);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResultsCopy.entrySet()) {
            // With forTriggeringCall false, only entries registered with true are failed.
            if (forTriggeringCall || ((Boolean) entry.getValue()).booleanValue()) {

                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(reason);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) listenersCopy.entrySet()) {
            if (forTriggeringCall || ((Boolean) entry.getValue()).booleanValue()) {
                ((TaskCompleter) entry.getKey()).setException(new ApiException(reason));
            }
        }
    }
}
