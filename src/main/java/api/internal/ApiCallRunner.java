/*
 * Adapts a BaseImplementation.ApiMethodImpl to ApiCallDelegate with feature id 1. execute runs
 * doExecute against the connection's client, and failures are reported through setFailedResult on
 * that same object. Binder errors become status code 8 and runtime errors become code 10. register
 * tracks the method in PendingResultRegistry.pendingResults and attaches a ResultRemoval, which
 * drops the entry once a result exists.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation;
import location.fused.LocationApiTask;

/**
 * Implementation of {@link ApiCallDelegate} that runs
 * {@link BaseImplementation.ApiMethodImpl#doExecute} on the client and reports
 * failures to it as a status.
 */
public final class ApiCallRunner extends ApiCallDelegate {

    public final BaseImplementation.ApiMethodImpl callback;

    public ApiCallRunner(LocationApiTask impl) {
        super(1);
        callback = impl;
    }

    @Override
    public final void onFailure(Status status) {
        // An IllegalStateException from setFailedResult is logged and swallowed, so it does not
        // reach the caller of onFailure.
        try {
            callback.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(RuntimeException e) {
        String simpleName = e.getClass().getSimpleName();
        String message = e.getLocalizedMessage();
        // Builds "SimpleName: message". For example, an IllegalStateException with message
        // "closed" gives "IllegalStateException: closed". A null message appears as the text
        // "null", matching the capacity computed with String.valueOf.
        StringBuilder sb = new StringBuilder(simpleName.length() + 2 + String.valueOf(message).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(message);
        Status status = new Status(10, sb.toString(), null, null);
        try {
            callback.setFailedResult(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public final void execute(ClientConnection client) throws DeadObjectException {
        try {
            BaseImplementation.ApiMethodImpl impl = callback;
            Api.Client apiClient = (Api.Client) client.apiClient;
            try {

                impl.doExecute(apiClient);
            } catch (DeadObjectException deadObjectException) {
                impl.setFailedResult(new Status(8, deadObjectException.getLocalizedMessage(), null, null));
                // Rethrown after failing the result, so the caller still learns that the
                // connection died.
                throw deadObjectException;
            } catch (RemoteException remoteException) {
                impl.setFailedResult(new Status(8, remoteException.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            // Runtime errors, including any thrown by the setFailedResult calls above, go to
            // onException, which reports them as status 10.
            onException(e);
        }
    }

    @Override
    public final void register(PendingResultRegistry registry, boolean wasMainCall) {
        registry.pendingResults.put(callback, wasMainCall);
        BaseImplementation.ApiMethodImpl impl = callback;
        ResultRemoval observer = new ResultRemoval(registry, impl);
        // Readiness is checked under impl.syncToken. If the result is already ready, the removal
        // runs at once instead of being added as a listener, so the registry entry is still
        // dropped.
        synchronized (impl.syncToken) {

            if (impl.isReady()) {

                observer.onComplete(impl.status);
            } else {

                impl.statusListeners.add(observer);
            }
        }
    }
}
