// Stand-in for Google Play services' IMessengerCompat proxy (R8 internals): sends a Message to a
// binder that speaks com.google.android.gms.iid.IMessengerCompat.
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public final class MessengerCompatProxy implements IInterface {
    private final IBinder remote;

    public MessengerCompatProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat");
            data.writeInt(1);
            message.writeToParcel(data, 0);
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
