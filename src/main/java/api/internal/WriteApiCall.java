/*
 * Call with feature id 2 that runs a RemoteCall against the connection's client, passing it the
 * TaskCompleter to fill in. The RemoteCall supplies the required features and the auto-resolve
 * flag. The constructor rejects calls that ask to auto-resolve. Failures land on the completer,
 * and register keeps the completer in PendingResultRegistry.listeners until its task finishes.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

import tasks.CompletionListenerEntry;
import tasks.PendingTaskImpl;
import tasks.TaskCompleter;
import tasks.TaskExecutorHolder;

/**
 * Call that handles remote-write "best effort" calls: it runs a {@link RemoteCall} with a
 * {@link TaskCompleter} and fails the completer on errors.
 */
public final class WriteApiCall extends FeatureRequiringCall {

    public final TaskCompleter completer;
    public final RemoteCall holder;
    public final StatusExceptionMapper callback;

    public WriteApiCall(
            RemoteCallImpl params, TaskCompleter completer, StatusExceptionMapper callback) {
        super(2);
        this.completer = completer;
        this.holder = params;
        this.callback = callback;
        // Because of this check, shouldAutoResolveMissingFeatures reads a flag that was false when
        // the call was built.
        if (params.autoResolveMissingFeatures) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing"
                            + " features.");
        }
    }

    @Override
    public final void onFailure(Status status) {
        ApiException resultException;
        // A status that carries a resolution becomes a ResolvableApiException so callers can start
        // the resolution; otherwise it becomes a plain ApiException.
        if (status.getResolution() != null) {
            resultException = new ResolvableApiException(status);
        } else {
            resultException = new ApiException(status);
        }
        completer.setException(resultException);
    }

    @Override
    public final void onException(RuntimeException e) {
        completer.setException(e);
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection client) {
        return holder.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection client) {
        return holder.features;
    }

    @Override
    public final void execute(ClientConnection client) throws DeadObjectException {
        TaskCompleter source = completer;
        try {
            holder.run((Api.Client) client.apiClient, source);
        } catch (DeadObjectException e) {
            // Rethrown without failing the completer, unlike ApiCallTask.execute, which fails its
            // completer before rethrowing.
            throw e;
        } catch (RemoteException e) {
            // Other binder errors become status 19 through toStatus and fail the completer with an
            // ApiException or a ResolvableApiException.
            Status status = ApiCallDelegate.toStatus(e);
            onFailure(status);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }

    @Override
    public final void register(PendingResultRegistry registry, boolean wasMainCall) {
        registry.listeners.put(completer, wasMainCall);
        PendingTaskImpl task = completer.task;
        // Its onComplete removes this completer from registry.listeners. The main-thread executor
        // runs it when the task finishes.
        MessengerIpcClient listener = new MessengerIpcClient(registry, completer);

        MainThreadExecutor executor = TaskExecutorHolder.mainThread;

        CompletionListenerEntry entry = new CompletionListenerEntry(executor, listener);
        task.listenerQueue.add(entry);
        // Called after adding the entry, so a task that had already finished still runs the
        // removal.
        task.flushIfComplete();
    }
}
