/*
 * Immutable event record of name, params, origin and timestamp that is passed between processes as
 * a SafeParcelable. writeToParcel writes the fields under ids 2 to 5, and TimedEventCreator reads
 * them back by the same ids. The copy constructor keeps another event's name, params and origin
 * and sets a new timestamp.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable parcelable object containing timed based event parameters.
 */
public final class TimedEvent extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedEvent> CREATOR = new TimedEventCreator();
    public final String name;
    public final app.analytics.EventParams params;
    public final String origin;
    public final long timestamp;

    public TimedEvent(app.analytics.TimedEvent timedEvent, long j) {
        // A null source throws here, before any field is read.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(timedEvent);
        this.name = timedEvent.name;
        this.params = timedEvent.params;
        this.origin = timedEvent.origin;
        this.timestamp = j;
    }

    public TimedEvent(String str, app.analytics.EventParams eventParams, String str2, long j) {
        this.name = str;
        this.params = eventParams;
        this.origin = str2;
        this.timestamp = j;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.params);
        String str = this.origin;
        // 21 is the combined length of the three labels "origin=", ",name=" and ",params=" (7 + 6
        // + 8); the builder's capacity starts there and grows with the origin, name and params
        // text.
        int capacity = text.StringSizes.lengthPlus(str, 21);
        String str2 = this.name;
        capacity = text.StringSizes.lengthPlus(str2, capacity);
        StringBuilder sb = new StringBuilder(valueOf.length() + capacity);
        return sb.append("origin=").append(str).append(",name=").append(str2)
                .append(",params=").append(valueOf).toString();
    }

    @Override
    public final void writeToParcel(
            final Parcel dest,
            final int flags) {
        // The returned position is handed to finishObjectHeader, which records the object's total
        // length so readers can find its end.
        int j = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(dest);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(dest, 2, this.name, false);
        // A false writeNull argument omits null values from the parcel, so the reader leaves those
        // fields at their defaults.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(dest, 3, this.params, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(dest, 4, this.origin, false);
        // The timestamp is a primitive and is always written.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(dest, 5, this.timestamp);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(dest, j);
    }
}
