/*
 * Queued API call that unregisters a location listener. It rebuilds the registration key from the
 * listener's type name and the listener, then removes the matching ListenerHolder from the
 * client's map under its lock. If none was registered, the task completes with false. Otherwise it
 * detaches the registration and asks the service to drop the listener, through the direct remove
 * call or a legacy UpdateRequest depending on LISTENER_FEATURE, with true as the success value.
 */
package location.fused;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationListener;

import internal.ListenerRegistration;
import api.internal.MainThreadExecutor;
import locationapi.LocationFeatures;
import tasks.CompletionListenerEntry;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskSource;

public final class RemoveLocationTask extends LocationApiTask {

    public final LocationListener listener;

    public RemoveLocationTask(GoogleApiClient client, LocationListener listener) {
        super(client);
        this.listener = listener;
    }

    @Override
    public final void doExecute(Api.Client client) throws RemoteException {
        LocationClientImpl locationClient = (LocationClientImpl) client;
        Class listenerClass = LocationListener.class;
        LocationListener listener = this.listener;
        String listenerType = listenerClass.getSimpleName();
        Preconditions.checkNotNull(listener, "Listener must not be null");
        if (TextUtils.isEmpty(listenerType)) {
            throw new IllegalArgumentException("Listener type must not be empty");
        }
        // Built from the same type name LocationClient uses at registration, so it can match the
        // entry stored in listeners.
        ListenerRegistration.Key key = new ListenerRegistration.Key<>(listenerType, listener);

        TaskSource taskCompletionSource = new TaskSource<>();
        TaskStatusListener onComplete = new TaskStatusListener(this);
        TaskImpl task = taskCompletionSource.task;
        MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;
        // The completion listener goes on before any result is set, including the immediate false
        // below.
        task.listeners.add(new CompletionListenerEntry(mainThread, onComplete));
        task.flushListeners();

        synchronized (locationClient.listeners) {
            // Because the entry is removed here, a second removal of the same listener finds
            // nothing and completes with false.
            ListenerHolder listenerHolder = (ListenerHolder) locationClient.listeners.remove(key);

            if (listenerHolder == null) {
                // Nothing is registered: the task succeeds with false and the service is not
                // contacted.
                taskCompletionSource.setResult(Boolean.FALSE);
            } else {
                ListenerRegistration holderLifecycle = listenerHolder.lifecycleHolder.get();
                // Nulling listener and key detaches the registration locally before the service
                // replies.
                holderLifecycle.listener = null;
                holderLifecycle.key = null;
                if (locationClient.isVersionSupported(LocationFeatures.LISTENER_FEATURE)) {
                    LocationManagerService locationManager = (LocationManagerService) locationClient.getService();
                    // Unlike registration, which uses the key's idString, this tag comes from the
                    // holder's identity hash.
                    ListenerReceiver request = new ListenerReceiver(1, null, listenerHolder, null, "ILocationListener@" + System.identityHashCode(listenerHolder));
                    // true is the value the task gets once the service reports a successful
                    // status.
                    ResultHolder resultHolder = new ResultHolder(true, taskCompletionSource);
                    locationManager.removeLocationUpdates(request, resultHolder);
                }
                else {
                    LocationManagerService manager = (LocationManagerService) locationClient.getService();
                    Boolean finished = true;
                    ResultCallbackStub callbackStub = new ResultCallbackStub(finished, taskCompletionSource);
                    // Legacy removal passes 2 as the first argument, along with only the holder
                    // and the callback.
                    manager.sendRequest(new UpdateRequest(2, null, listenerHolder, null, null, callbackStub, null));
                }
            }
        }
    }
}
