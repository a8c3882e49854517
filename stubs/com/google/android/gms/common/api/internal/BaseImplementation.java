// Stand-in for Google Play services' BaseImplementation.ApiMethodImpl: a call enqueued on a
// GoogleApiClient for one Api, run against that Api's connected client; its failure becomes the
// result made by createFailedResult.
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class BaseImplementation {

    private BaseImplementation() {
    }

    public abstract static class ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> {
        private final Api<?> api;
        private final GoogleApiClient client;

        protected ApiMethodImpl(Api<?> api, GoogleApiClient client) {
            this.api = api;
            this.client = client;
        }

        public final Api<?> getApi() {
            return api;
        }

        public final GoogleApiClient getClient() {
            return client;
        }

        /** Runs the call on the connected client. */
        public abstract void doExecute(A client) throws RemoteException;

        public final void run(A client) throws DeadObjectException {
            try {
                doExecute(client);
            } catch (DeadObjectException e) {
                setFailedResult(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e) {
                setFailedResult(new Status(8, e.getLocalizedMessage(), null, null));
            }
        }

        public final void setFailedResult(Status status) {
            if (status.isSuccess()) {
                throw new IllegalArgumentException("Failed result must not be success");
            }
            setResult(createFailedResult(status));
        }
    }
}
