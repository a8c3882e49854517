// Stand-in for Google Play services' GoogleApiManager client connection (R8 internals): one connected
// Api.Client and the listener registrations made on it.
package api.internal;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

public final class ClientConnection {
    public final Api.Client apiClient;
    public final Map registrations = new HashMap();
    public int suspendedCause = -1;

    public ClientConnection(Api.Client apiClient) {
        this.apiClient = apiClient;
    }

    /** The connection was suspended: its registrations are gone and the client disconnects. */
    public void onSuspended(int cause) {
        suspendedCause = cause;
        registrations.clear();
        apiClient.disconnect("Connection suspended, cause " + cause);
    }
}
