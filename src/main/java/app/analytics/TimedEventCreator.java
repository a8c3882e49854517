/*
 * Rebuilds TimedEvent objects from parcels written by TimedEvent.writeToParcel. It reads fields by
 * id up to the object's recorded end, skips ids it does not know, and leaves any absent field
 * null, or 0 for the timestamp.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimedEventCreator implements Parcelable.Creator {
    public TimedEventCreator() {
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimedEvent[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends, which bounds the loop below.
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        app.analytics.EventParams eventParams = null;
        String str2 = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readInt) {
                case 2:
                    str = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    eventParams = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, readInt, app.analytics.EventParams.CREATOR);
                    break;
                case 4:
                    str2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    j = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the recorded end of the object.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new TimedEvent(str, eventParams, str2, j);
    }
}
