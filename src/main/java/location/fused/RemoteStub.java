/*
 * Binder base that attaches itself as the local implementation of a descriptor and routes incoming
 * transactions. Codes above the user range go to Binder's own handling first. All other codes are
 * checked against the descriptor and passed to onCustomTransact.
 */
package location.fused;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String s) {
        attachInterface(this, s);
    }

    public boolean onCustomTransact(int code, Parcel data, Parcel result, int flags) {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
        // 16777215 is LAST_CALL_TRANSACTION; higher codes, such as interface or dump queries, are
        // tried on Binder first and reach onCustomTransact only if Binder does not handle them.
        if (code > 16777215) {
            if (super.onTransact(code, data, result, flags)) {
                return true;
            }
        } else {
            // Rejects calls whose interface token does not match this binder's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onCustomTransact(code, data, result, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
