// Stand-in for the Maps client's parcel helper: writes binders and nullable Parcelables the way the
// delegate calls read them (a 0/1 presence flag before a Parcelable).
package mapsinternal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static final int FLAGS = 0;

    private ParcelHelper() {
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, FLAGS);
        }
    }
}
