package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Base class for calls that run against a {@link ClientConnection} and report their
 * failures.
 */
public abstract class ApiCallDelegate {

    /**
     * Kind of call, set by each subclass.
     */
    public final int featureId;

    /**
     * Each subclass passes a fixed kind, for example 1, 2 or 4.
     */
    public ApiCallDelegate(int featureId) {
        this.featureId = featureId;
    }

    /**
     * Report failure to fulfill the task represented by this call using the specified status.
     */
    public abstract void onFailure(Status status);

    /**
     * Report an exception to fulfill the task.
     */
    public abstract void onException(RuntimeException runtimeException);

    public abstract void execute(ClientConnection connection) throws DeadObjectException;

    public abstract void register(PendingResultRegistry registry, boolean wasMainCall);

    /**
     * Builds status 19 with "SimpleName: message" text, for example "DeadObjectException: null"
     * when the message is null.
     */
    public static Status toStatus(RemoteException remoteException) {
        String className = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        StringBuilder sb = new StringBuilder(className.length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(className);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString(), null, null);
    }

}
