/*
 * Calls the location service accepts: one legacy call carrying a whole UpdateRequest, and separate
 * register and remove calls that take a ListenerReceiver and a status callback.
 */
package location.fused;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public interface LocationManagerService extends IInterface {
    
    @Deprecated
    void sendRequest(UpdateRequest request) throws RemoteException;

    void requestLocationUpdates(ListenerReceiver request, LocationRequest locationRequest, ResultHolder resultHolder) throws RemoteException;

    void removeLocationUpdates(ListenerReceiver request, ResultHolder resultHolder) throws RemoteException;
}
