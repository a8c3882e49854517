/*
 * Client-side binder proxy for FusedCallback: onResult writes the result as a typed object and
 * sends transaction code 1, and onFinished sends an empty parcel with code 2. These are the codes
 * FusedCallbackStub dispatches on.
 */
package location.fused;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteProxyBase;

public final class FusedCallbackProxy extends RemoteProxyBase implements FusedCallback {
    public FusedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    @Override
    public final void onResult(StatusResult result) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, result);
        transact(parcel, 1);
    }

    @Override
    public final void onFinished() {
        transact(obtainParcel(), 2);
    }

    /**
     * Wraps the checked RemoteException in a RuntimeException because the FusedCallback methods
     * declare no throws clause.
     */
    private void transact(Parcel parcel, int code) {
        try {
            transactVoid(parcel, code);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

}
