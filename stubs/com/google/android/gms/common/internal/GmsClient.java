// Stand-in for Google Play services' GmsClient: a client bound to a Google Play services service.
// connect() binds the service that answers getStartServiceAction() in the Play services package and
// wraps its binder with createServiceInterface; without that package the bind fails and the
// OnConnectionFailedListener hears SERVICE_MISSING.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient<T extends IInterface> implements Api.Client {
    private final Context context;
    private final Looper looper;
    private final int serviceId;
    private final ClientSettings settings;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final Object lock = new Object();
    private T service;
    private Feature[] availableFeatures;
    private ServiceConnection connection;

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract T createServiceInterface(IBinder binder);

    /**
     * Fixed at 0 and read nowhere in this stub; the Play services client returns the Play services
     * version code it was built against.
     */
    public int getMinApkVersion() {
        return 0;
    }

    public Feature[] getApiFeatures() {
        return new Feature[0];
    }

    /** The features of the connected service, null while not connected. */
    public final Feature[] getAvailableFeatures() {
        synchronized (lock) {
            return availableFeatures;
        }
    }

    public final Looper getLooper() {
        return looper;
    }

    public final int getServiceId() {
        return serviceId;
    }

    public final T getService() throws DeadObjectException {
        synchronized (lock) {
            if (connection != null && service == null) {
                throw new DeadObjectException();
            }
            if (service == null) {
                throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
            }
            return service;
        }
    }

    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        ServiceConnection serviceConnection = new ServiceConnection() {
            // onConnected runs straight from this callback, on whatever thread delivers it; the
            // Play services client instead posts its callbacks through a handler on the stored
            // looper, which this stub never uses.
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                synchronized (lock) {
                    service = createServiceInterface(binder);
                    // Copied from the client's own getApiFeatures here; the Play services client
                    // takes the available features from the connection info the bound service
                    // sends.
                    availableFeatures = getApiFeatures();
                }
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                onConnectionSuspended(1);
            }
        };
        synchronized (lock) {
            connection = serviceConnection;
        }
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            synchronized (lock) {
                connection = null;
            }
            if (failedListener != null) {
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        }
    }

    public void onConnectionSuspended(int cause) {
        synchronized (lock) {
            service = null;
            availableFeatures = null;
        }
        if (callbacks != null) {
            callbacks.onConnectionSuspended(cause);
        }
    }

    @Override
    public void disconnect() {
        ServiceConnection current;
        synchronized (lock) {
            current = connection;
            connection = null;
            service = null;
            availableFeatures = null;
        }
        if (current != null) {
            context.unbindService(current);
        }
    }

    @Override
    public void disconnect(String reason) {
        disconnect();
    }

    @Override
    public boolean isConnected() {
        synchronized (lock) {
            return service != null;
        }
    }

    public final ClientSettings getClientSettings() {
        return settings;
    }
}
