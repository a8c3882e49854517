// Stand-in for Google Play services' location request wrapper (R8 internals): a LocationRequest with
// the client's tag, flags and the time after which the request ends.
package location.fused;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

public final class InternalLocationRequest extends AbstractSafeParcelable {
    public final LocationRequest request;
    public final String tag;
    public final boolean hideFromAppOps;
    public final boolean forceCoarseLocation;
    public final boolean exemptFromBackgroundThrottle;
    public final boolean bypass;
    public final long expireAt;

    public InternalLocationRequest(LocationRequest request, String tag, boolean hideFromAppOps, boolean forceCoarseLocation,
            boolean exemptFromBackgroundThrottle, boolean bypass, long expireAt) {
        this.request = request;
        this.tag = tag;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromBackgroundThrottle = exemptFromBackgroundThrottle;
        this.bypass = bypass;
        this.expireAt = expireAt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int start = parcel.dataPosition();
        parcel.writeInt(0xFFFF0001);
        parcel.writeInt(0);
        int requestStart = parcel.dataPosition();
        // The request goes in as four raw values from ParcelHelper.writeRequest (priority,
        // interval, fastest interval, update count), unlike Play services' LocationRequest, which
        // writes itself as a safe parcel holding all of its settings.
        ParcelHelper.writeRequest(parcel, request);
        int requestEnd = parcel.dataPosition();
        parcel.setDataPosition(start + 4);
        parcel.writeInt(requestEnd - requestStart);
        parcel.setDataPosition(requestEnd);
        SafeParcelWriter.writeString(parcel, 2, tag, false);
        SafeParcelWriter.writeBoolean(parcel, 3, hideFromAppOps);
        SafeParcelWriter.writeBoolean(parcel, 4, forceCoarseLocation);
        SafeParcelWriter.writeBoolean(parcel, 5, exemptFromBackgroundThrottle);
        SafeParcelWriter.writeBoolean(parcel, 6, bypass);
        SafeParcelWriter.writeLong(parcel, 7, expireAt);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
