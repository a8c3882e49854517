// Stand-in for Google Play services' listener registration parcel (R8 internals): the operation, the
// replaced and the new listener binders, an optional PendingIntent and the listener's id.
package location.fused;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ListenerReceiver extends AbstractSafeParcelable {
    public final int operation;
    public final IBinder previous;
    public final IBinder listener;
    public final PendingIntent pendingIntent;
    public final String listenerId;

    public ListenerReceiver(int operation, IBinder previous, IBinder listener, PendingIntent pendingIntent, String listenerId) {
        this.operation = operation;
        this.previous = previous;
        this.listener = listener;
        this.pendingIntent = pendingIntent;
        this.listenerId = listenerId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, operation);
        SafeParcelWriter.writeIBinder(parcel, 2, previous, false);
        SafeParcelWriter.writeIBinder(parcel, 3, listener, false);
        SafeParcelWriter.writeParcelable(parcel, 4, pendingIntent, flags, false);
        SafeParcelWriter.writeString(parcel, 5, listenerId, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
