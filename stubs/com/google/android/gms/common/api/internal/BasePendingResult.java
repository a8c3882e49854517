// Stand-in for Google Play services' BasePendingResult: holds a call's result once set, tells its
// StatusListeners, and fails with a Status when forced before a result came.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    /** Guards result and statusListeners. */
    public final Object syncToken = new Object();
    /** Listeners waiting for the result; emptied once it is set. */
    public final ArrayList<PendingResult.StatusListener> statusListeners = new ArrayList<>();
    /** The set result's status, null until then. */
    public Status status;
    private R result;

    protected abstract R createFailedResult(Status status);

    public final boolean isReady() {
        synchronized (syncToken) {
            return result != null;
        }
    }

    public void setResult(R result) {
        ArrayList<PendingResult.StatusListener> listeners;
        synchronized (syncToken) {
            // This stub throws here even after forceFailureUnlessReady; the library drops a result
            // that comes after a forced failure or a cancel.
            if (this.result != null) {
                throw new IllegalStateException("Results have already been set");
            }
            this.result = result;
            this.status = result.getStatus();
            listeners = new ArrayList<>(statusListeners);
            statusListeners.clear();
        }
        for (PendingResult.StatusListener listener : listeners) {
            listener.onComplete(status);
        }
    }

    public final void forceFailureUnlessReady(Status status) {
        synchronized (syncToken) {
            if (isReady()) {
                return;
            }
            setResult(createFailedResult(status));
        }
    }
}
