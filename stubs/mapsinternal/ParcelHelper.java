// Stand-in for the Maps client's parcel helper: writes binders, and nullable Parcelables and map
// values with a 0/1 presence flag before them, the way the delegate calls are read.
package mapsinternal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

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

    /**
     * Writes bare doubles, unlike LatLng's own safe-parcel writeToParcel.
     */
    public static void writeParcelable(Parcel parcel, LatLng value) {
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) {
            parcel.writeDouble(value.latitude);
            parcel.writeDouble(value.longitude);
        }
    }

    /**
     * Writes only position and title, unlike MarkerOptions' full writeToParcel.
     */
    public static void writeParcelable(Parcel parcel, MarkerOptions value) {
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) {
            writeParcelable(parcel, value.getPosition());
            parcel.writeString(value.getTitle());
        }
    }

    /** The stand-in options hold nothing, so only their presence is written. */
    public static void writeParcelable(Parcel parcel, GoogleMapOptions value) {
        parcel.writeInt(value == null ? 0 : 1);
    }
}
