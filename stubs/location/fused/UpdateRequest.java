// Stand-in for Google Play services' location update parcel (R8 internals), the old path: the
// operation (1 = request, 2 = remove), the request, the listener binder, an optional PendingIntent,
// an optional callback binder, the result callback and the listener's id.
package location.fused;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UpdateRequest extends AbstractSafeParcelable {
    public final int operation;
    public final InternalLocationRequest request;
    public final IBinder listener;
    public final PendingIntent pendingIntent;
    public final IBinder callback;
    public final IBinder resultCallback;
    public final String listenerId;

    public UpdateRequest(int operation, InternalLocationRequest request, IBinder listener, PendingIntent pendingIntent,
            IBinder callback, IBinder resultCallback, String listenerId) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.pendingIntent = pendingIntent;
        this.callback = callback;
        this.resultCallback = resultCallback;
        this.listenerId = listenerId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, operation);
        SafeParcelWriter.writeParcelable(parcel, 2, request, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, listener, false);
        SafeParcelWriter.writeParcelable(parcel, 4, pendingIntent, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 5, callback, false);
        SafeParcelWriter.writeIBinder(parcel, 6, resultCallback, false);
        SafeParcelWriter.writeString(parcel, 8, listenerId, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
