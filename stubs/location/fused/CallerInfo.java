// Stand-in for Google Play services' ClientIdentity (R8 internals): the calling app's uid, package,
// attribution tag, listener id, features and the identity it calls for; read by LocationCreator.
package location.fused;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class CallerInfo extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CallerInfo> CREATOR = new LocationCreator();

    public final int uid;
    public final String packageName;
    public final String attributionTag;
    public final String listenerId;
    public final ArrayList<Feature> features;
    public final CallerInfo impersonator;

    public CallerInfo(int uid, String packageName, String attributionTag, String listenerId, ArrayList features, CallerInfo impersonator) {
        this.uid = uid;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.listenerId = listenerId;
        this.features = features;
        this.impersonator = impersonator;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, uid);
        SafeParcelWriter.writeString(parcel, 3, packageName, false);
        SafeParcelWriter.writeString(parcel, 4, attributionTag, false);
        SafeParcelWriter.writeString(parcel, 6, listenerId, false);
        SafeParcelWriter.writeParcelable(parcel, 7, impersonator, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 8, features, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
