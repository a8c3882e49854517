// Stand-in for Google Play services' AbstractSafeParcelable: base of the objects written as safe
// parcels (an object header, then fields each under an id and a size, see SafeParcelWriter).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
