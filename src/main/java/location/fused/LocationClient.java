/*
 * Entry point that wraps a listener in a registration tied to the calling thread's looper. It then
 * enqueues a LocationUpdatesTask on the API client and returns the pending call.
 */
package location.fused;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import internal.ListenerRegistration;

public final class LocationClient {

    public final BaseImplementation.ApiMethodImpl requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationListener listener) {
        // The caller must be on a thread with a Looper, such as the main thread; on a plain thread
        // myLooper() is null and the check throws.
        Looper looper = Looper.myLooper();
        Preconditions.checkNotNull(looper, "invalid null looper");
        // The simple class name "LocationListener" serves as the registration's type tag;
        // RemoveLocationTask builds its key from the same name.
        String listenerType = LocationListener.class.getSimpleName();
        ListenerRegistration holder;
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        } else {
            holder = new ListenerRegistration<>(looper, listener, listenerType);

        }
        return apiClient.enqueue(new LocationUpdatesTask(apiClient, holder, request));
    }
}
