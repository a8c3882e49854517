// Stand-in for Google Play services' TaskApiCall (R8 internals): a remote call that completes a
// TaskCompleter, with the features it needs.
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

import tasks.TaskCompleter;

public abstract class RemoteCall {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;

    protected RemoteCall(Feature[] features, boolean autoResolveMissingFeatures) {
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    public abstract void run(Api.Client client, TaskCompleter completer) throws RemoteException;
}
