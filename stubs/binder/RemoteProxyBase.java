// Stand-in for Google Play services' BaseProxy (R8 internals): the calling side of a binder
// interface; each call writes the interface token, then its arguments, and transacts.
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    public final int kind;

    public RemoteProxyBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Makes the call and returns the reply, read past its exception header (the caller recycles it). */
    protected final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Makes the call when no reply value is wanted. */
    protected final void transactVoid(Parcel data, int code) throws RemoteException {
        transactAndRead(data, code).recycle();
    }
}
