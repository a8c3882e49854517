// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the calling side of a binder interface, binder.RemoteProxyBase's.
package app.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceBase extends binder.RemoteProxyBase {

    public RemoteServiceBase(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    /** Sends the call and gives the reply (the caller recycles it). */
    protected final Parcel transact(Parcel data, int code) throws RemoteException {
        return transactAndRead(data, code);
    }
}
