/*
 * Receiving side of FusedCallback: it unpacks incoming transactions and dispatches them to
 * onResult or onFinished, which subclasses implement. The code numbers match those sent by
 * FusedCallbackProxy.
 */
package location.fused;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class FusedCallbackStub extends RemoteStub implements FusedCallback {
    public FusedCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel data, Parcel result, int flags) {
        switch (code) {
            case 1:
                Parcelable.Creator<StatusResult> creator = StatusResult.CREATOR;
                // A leading int of 0 marks a null result, matching the typed-object encoding the
                // proxy writes; otherwise the creator reads the rest.
                StatusResult statusResult = data.readInt() == 0 ? null : creator.createFromParcel(data);
                ParcelHelper.enforceNoDataAvail(data);
                onResult(statusResult);
                return true;
            case 2:
                onFinished();
                return true;
            // Unknown codes return false, so RemoteStub.onTransact reports the transaction as
            // unhandled.
            default:
                return false;
        }
    }

}
