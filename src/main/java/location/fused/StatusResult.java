/*
 * Parcelable wrapper around a Status, written in the safe-parcel format as a single field with id
 * 1 and read back by StatusResultCreator. FusedCallback.onResult carries it across binder.
 */
package location.fused;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        new StatusResult(Status.RESULT_SUCCESS);
        CREATOR = new StatusResultCreator();
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match the id StatusResultCreator reads; with false as the last argument,
        // a null status writes no field, and it reads back as null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
