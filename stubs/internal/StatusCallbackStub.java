// Stand-in for Google Play services' IStatusCallback.Stub (R8 internals): a binder that receives one
// Status (transaction 1) and hands it to onResult.
package internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback";

    public StatusCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void onResult(Status status);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
        onResult(status);
        return true;
    }
}
