// Stand-in for Firebase instance-id's registration RPC (R8 internals, r4.RpcClient in the first
// commit). With no Firebase server to register with, the RPC is answered on this device: the
// registration id it gives back is FirebaseInstanceId's own token.
package com.google.firebase.iid;

import android.os.Bundle;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RpcClient {
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final FirebaseInstanceId instanceId;

    public RpcClient(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }

    /** Fills the request for a token of the sender (entity) and scope. */
    public void prepareRequest(String entity, String scope, Bundle request) {
        request.putString("scope", scope);
        request.putString("sender", entity);
        request.putString("subtype", entity);
    }

    /** Sends the request; the response holds the registration id, or an error. */
    public Bundle send(Bundle request) {
        Bundle response = new Bundle();
        if (request.getString("sender") == null || request.getString("scope") == null) {
            response.putString("error", "INVALID_PARAMETERS");
        } else {
            response.putString("registration_id", instanceId.getToken());
        }
        return response;
    }
}
