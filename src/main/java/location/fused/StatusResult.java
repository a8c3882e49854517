package location.fused;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import api.Result;
import helpers.HttpClient2;
import safeparcel.AbstractSafeParcelable;

/**
 * Parcelable wrapper carrying one Status back from the service.
 */
public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        new StatusResult(Status.f);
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
        // Field 1 holds the status, matching what StatusResultCreator reads.
        int header = HttpClient2.beginHeader(parcel, 20293);
        HttpClient2.writeParcelable(parcel, 1, this.status, flags);
        HttpClient2.finishHeader(parcel, header);
    }
}
