/*
 * Connection-level client for the location service. It names the service interface and start
 * action, turns the connected binder into a LocationManagerService, and checks the features the
 * connected service advertises. It also holds per-connection maps, chiefly listeners, which
 * LocationUpdatesTask and RemoveLocationTask read and change under the map's own lock. When the
 * connection is suspended, all the maps are emptied.
 */
package location.fused;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import locationapi.LocationFeatures;

public final class LocationClientImpl extends GmsClient {
    public LocationClientImpl(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 23, settings, callbacks, failedListener);
        listeners = new ArrayMap<>();
        this.callbacks = new ArrayMap<>();
        pendingResults = new ArrayMap<>();
        new ArrayMap<>();
    }
    /**
     * Registration key to ListenerHolder; the tasks that use it synchronize on the map itself.
     */
    public final ArrayMap listeners;
    /**
     * Cleared together with listeners when the connection is suspended.
     */
    public final ArrayMap callbacks;
    public final ArrayMap pendingResults;

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        super.onConnectionSuspended(cause);
        // Each map is locked on its own while cleared; after this, removing a listener registered
        // earlier finds no holder and completes with false.
        synchronized(this.listeners) {
            this.listeners.clear();
        }
        synchronized(this.callbacks) {
            this.callbacks.clear();
        }
        synchronized(this.pendingResults) {
            this.pendingResults.clear();
        }
    }

    @Override
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        LocationManagerService locationManager;
        // A null binder yields a null service.
        if (iBinder == null) {
            locationManager = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            // queryLocalInterface returns a same-process implementation registered under the
            // descriptor; otherwise calls cross processes through a LocationManagerProxy.
            locationManager = localInterface instanceof LocationManagerService ? (LocationManagerService) localInterface : new LocationManagerProxy(iBinder);
        }
        return locationManager;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return LocationFeatures.ALL;
    }

    /**
     * Looks up the required feature by name among the features the service advertises. For
     * example, if the service lists the same name at version 3, requiring version 2 gives true; at
     * version 1 it gives false. A missing name or a null list also gives false.
     */
    public final boolean isVersionSupported(Feature required) {
        Feature[] availableFeatures = this.getAvailableFeatures();
        Feature feature = null;
        if (availableFeatures != null) {
            int i = 0;
            int length = availableFeatures.length;

            // Linear scan that stops at the first feature with the same name.
            while(true) {
                if (i >= length) {
                    break;
                }

                Feature possibleFeature = availableFeatures[i];
                if (required.getName().equals(possibleFeature.getName())) {
                    feature = possibleFeature;
                    break;
                }

                ++i;
            }
        }

        return feature == null ? false : feature.getVersion() >= required.getVersion();
    }
}
