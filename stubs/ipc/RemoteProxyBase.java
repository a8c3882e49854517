// Stand-in for the Maps client's binder proxy base (maps/delegate's *Proxy classes extend it):
// writes the interface token, makes the call on the binder and checks the reply for an exception.
// The calling side is binder.RemoteProxyBase's.
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxyBase extends binder.RemoteProxyBase {

    public RemoteProxyBase(IBinder remote, String descriptor, int version) {
        super(remote, descriptor, version);
    }

    /** Makes the call when no reply value is wanted. */
    protected final void transact(Parcel data, int code) throws RemoteException {
        transactVoid(data, code);
    }
}
