/*
 * Parcelable creator that reads a CallerInfo from the safe-parcel format. After validating the
 * object header, it loops over field headers up to the object's end. Each known field is stored by
 * its id and every other field is skipped. Fields that are absent keep their defaults of 0 or
 * null.
 */
package location.fused;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;


public final class LocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String string1 = null;
        String string2 = null;
        String string3 = null;
        ArrayList features = null;
        CallerInfo parent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, which hold the field id; the full header
            // still goes to the reader calls.
            char field = (char) header;
            // Field ids: 1 is the int, 3, 4 and 6 are the three strings in constructor order, 7 is
            // a nested CallerInfo and 8 a list of Feature; a header with id 5, for example, is
            // skipped.
            if (field == 1) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (field != 3) {
                if (field == 4) {
                    string2 = SafeParcelReader.createString(parcel, header);
                } else if (field == 6) {
                    string3 = SafeParcelReader.createString(parcel, header);
                } else if (field == 7) {
                    parent = SafeParcelReader.createParcelable(parcel, header, CallerInfo.CREATOR);
                } else if (field != 8) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                }
            } else {
                string1 = SafeParcelReader.createString(parcel, header);
            }
        }

        // Throws if reading stopped anywhere but exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CallerInfo(number, string1, string2, string3, features, parent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CallerInfo[size];
    }
}
