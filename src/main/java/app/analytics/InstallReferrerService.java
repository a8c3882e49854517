/*
 * Acts as a client-side proxy for a remote binder service: it writes a request bundle into a
 * parcel, sends it as transaction code 1 and reads back a reply bundle.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerService
extends RemoteServiceBase
implements InstallReferrerInterface {
    public InstallReferrerService(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeBundle(parcel, bundle);
        parcel = this.transact(parcel, 1);
        bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        // Recycles the reply parcel returned by transact once the bundle has been read from it.
        parcel.recycle();
        return bundle;
    }
}
