// Stand-in for Google Play services' built TaskApiCall (R8 internals): a RemoteCall whose body is given.
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

import tasks.TaskCompleter;

public final class RemoteCallImpl extends RemoteCall {

    public interface Body {
        void run(Api.Client client, TaskCompleter completer) throws RemoteException;
    }

    public final Body body;

    public RemoteCallImpl(Feature[] features, boolean autoResolveMissingFeatures, Body body) {
        super(features, autoResolveMissingFeatures);
        this.body = body;
    }

    @Override
    public void run(Api.Client client, TaskCompleter completer) throws RemoteException {
        body.run(client, completer);
    }
}
