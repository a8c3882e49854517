/*
 * Base for calls with feature id 4 that deliver their outcome to a TaskCompleter. Subclasses
 * supply doExecute, and execute turns its failures into exceptions on the completer. Status
 * failures are wrapped in ApiException, while runtime errors are set unchanged.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;
import tasks.TaskCompleter;

/**
 * Implementation of {@link ApiCallDelegate} that supports reporting results to a
 * {@link TaskCompleter}.
 */
public abstract class ApiCallTask extends FeatureRequiringCall {

    public final TaskCompleter completionSource;

    public ApiCallTask(TaskCompleter source) {
        super(4);
        completionSource = source;
    }

    @Override
    public final void onFailure(Status status) {
        completionSource.setException(new ApiException(status));
    }

    @Override
    public final void onException(RuntimeException e) {
        completionSource.setException(e);
    }

    @Override
    public final void execute(ClientConnection client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            // Binder errors become status 19 via toStatus. A dead object is also rethrown, so the
            // caller sees the lost connection after the completer has failed.
            onFailure(ApiCallDelegate.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiCallDelegate.toStatus(e));
        } catch (RuntimeException e) {
            completionSource.setException(e);
        }
    }

    /** Task-specific implementation of execute. */
    public abstract void doExecute(ClientConnection client) throws RemoteException;
}
