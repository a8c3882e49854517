// Stand-in for Google Play services' binder parcel helper (R8 internals): writes a typed object
// (a presence flag, then the object) and checks that an incoming parcel was read to its end.
package location.fused;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeTypedObject(Parcel parcel, LocationRequest request) {
        if (request == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            writeRequest(parcel, request);
        }
    }

    /** The request's settings, as InternalLocationRequest and the service read them. */
    static void writeRequest(Parcel parcel, LocationRequest request) {
        // Writes four bare values, unlike LocationRequest's own safe-parcel writeToParcel, which
        // writes more fields.
        parcel.writeInt(request.getPriority());
        parcel.writeLong(request.getInterval());
        parcel.writeLong(request.getFastestInterval());
        parcel.writeInt(request.getNumUpdates());
    }
}
