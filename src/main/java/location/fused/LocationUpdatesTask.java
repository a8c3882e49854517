/*
 * Queued API call that registers a location listener with the connected service. It first attaches
 * a completion listener to a new task source so the reply reports back to this call on the main
 * thread. Then, under the client's listener lock, it finds or creates the ListenerHolder for the
 * registration key. Finally it sends either a direct register call or a wrapped legacy
 * UpdateRequest, depending on whether the service advertises LISTENER_FEATURE.
 */
package location.fused;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

import internal.ListenerRegistration;
import api.internal.MainThreadExecutor;
import locationapi.LocationFeatures;
import tasks.CompletionListenerEntry;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskSource;

public final class LocationUpdatesTask extends LocationApiTask {

    public final ListenerRegistration listenerHolder;
    public final LocationRequest request;

    public LocationUpdatesTask(GoogleApiClient apiClient, ListenerRegistration listener, LocationRequest request) {
        super(apiClient);
        this.listenerHolder = listener;
        this.request = request;
    }

    @Override
    public final void doExecute(Api.Client client) throws RemoteException {
        LocationClientImpl locationClient = (LocationClientImpl) client;
        // The ListenerHolder keeps this RegistrationHolder to release or replace the registration
        // later.
        RegistrationHolder lifecycleHolder = new RegistrationHolder(4, this.listenerHolder);
        LocationRequest request = this.request;
        TaskSource taskSource = new TaskSource<>();
        TaskStatusListener onComplete = new TaskStatusListener(this);
        TaskImpl task = taskSource.task;
        MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;
        // The completion listener is attached before any request is sent, so the service's reply,
        // which completes taskSource, reaches this call.
        task.listeners.add(new CompletionListenerEntry(mainThread, onComplete));
        task.flushListeners();

        locationClient.getClass();
        ListenerRegistration holder = lifecycleHolder.get();
        ListenerRegistration.Key key = holder.key;
        // The registration must still carry its key; the key is nulled when a registration is
        // replaced or removed.
        Objects.requireNonNull(key);

        // Newer services take the listener registration directly; older ones need the wrapped request.
        boolean featureSupported = locationClient.isVersionSupported(LocationFeatures.LISTENER_FEATURE);

        // Lookup, map update and service call all run under the listeners lock, so a concurrent
        // RemoveLocationTask cannot take the holder out in between.
        synchronized (locationClient.listeners) {
            ListenerHolder previous = (ListenerHolder) locationClient.listeners.getOrDefault(key, null);
            ListenerHolder listener;
            // Only the legacy path reuses an existing holder, moving it to the new registration
            // and nulling previous. With the feature, a new holder always replaces the map entry,
            // and any previous holder is passed to the service.
            if (previous != null && !featureSupported) {
                previous.setClient(holder);
                listener = previous;
                previous = null;
            } else {
                listener = new ListenerHolder(lifecycleHolder);
                locationClient.listeners.put(key, listener);
            }
            if (featureSupported) {
                LocationManagerService locationManager = (LocationManagerService) locationClient.getService();
                String tag = key.idString();
                // The tag comes from the registration key; previous is the replaced holder or
                // null.
                ListenerReceiver request2 = new ListenerReceiver(1, previous == null ? null : previous, listener, null, tag);
                ResultHolder resultHolder = new ResultHolder(null, taskSource);
                locationManager.requestLocationUpdates(request2, request, resultHolder);
            } else {
                LocationManagerService locationManager = (LocationManagerService) locationClient.getService();
                InternalLocationRequest request2 = new InternalLocationRequest(request, null, false, false, false, false, Long.MAX_VALUE);
                ListenerCallbackStub callbackStub = new ListenerCallbackStub(taskSource, listener);
                String tag = key.idString();
                // Legacy registration passes 1 as the first argument, where removal passes 2. It
                // also passes the holder as the listener, and callbackStub both completes
                // taskSource and releases the holder once finished.
                UpdateRequest request3 = new UpdateRequest(1, request2, listener, null, null, callbackStub, tag);
                locationManager.sendRequest(request3);
            }
        }
    }
}
