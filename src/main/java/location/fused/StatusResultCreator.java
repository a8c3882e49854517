package location.fused;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.SafeParcelReader;

/**
 * Reads field 1 as Status and skips all others.
 */
public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != 1) {
                SafeParcelReader.skipField(parcel, header);
            } else {
                status = SafeParcelReader.readParcelable(parcel, header, Status.CREATOR);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Status is null if field 1 was absent.
        return new StatusResult(status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusResult[size];
    }
}
