// Stand-in for Google Play services' ILocationListener.Stub (R8 internals): receives the service's
// release call (transaction 2) on the listener binder.
package locationapi;

import android.os.Parcel;

import location.fused.RemoteStub;

public abstract class ListenerBinderStub extends RemoteStub implements ListenerBinder {

    public ListenerBinderStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    @Override
    public boolean onCustomTransact(int code, Parcel data, Parcel result, int flags) {
        if (code == 2) {
            release();
            return true;
        }
        return false;
    }
}
