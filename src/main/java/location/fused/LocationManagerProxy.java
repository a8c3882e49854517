/*
 * Cross-process proxy for LocationManagerService. Each method writes its arguments in order into a
 * parcel, with typed objects first and the callback as a binder, then calls transactVoid with the
 * method's own code (59, 88 or 89).
 */
package location.fused;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import binder.RemoteProxyBase;

public final class LocationManagerProxy extends RemoteProxyBase implements LocationManagerService {
    public LocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 2);
    }

    @Override
    public final void sendRequest(UpdateRequest request) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The legacy call carries everything, including its callback, inside one UpdateRequest.
        ParcelHelper.writeTypedObject(parcel, request);
        transactVoid(parcel, 59);
    }

    @Override
    public final void requestLocationUpdates(ListenerReceiver request, LocationRequest locationRequest, ResultHolder resultHolder) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, request);
        ParcelHelper.writeTypedObject(parcel, locationRequest);
        // Written as a strong binder so the service can reach the ResultHolder in this process
        // when it reports a status.
        parcel.writeStrongBinder(resultHolder);
        transactVoid(parcel, 88);
    }

    @Override
    public final void removeLocationUpdates(ListenerReceiver request, ResultHolder resultHolder) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, request);
        // Removal sends only the listener identity and the callback, with no LocationRequest.
        parcel.writeStrongBinder(resultHolder);
        transactVoid(parcel, 89);
    }
}
