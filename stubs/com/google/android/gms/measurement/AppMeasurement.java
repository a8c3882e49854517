// Stand-in for Firebase Analytics' AppMeasurement (play-services-measurement is not served): only its
// ConditionalUserProperty, a user property set when a trigger event comes.
package com.google.android.gms.measurement;

import android.os.Bundle;

public class AppMeasurement {

    public static class ConditionalUserProperty {
        public String mAppId;
        public String mOrigin;
        public String mName;
        public Object mValue;
        public long mCreationTimestamp;
        public String mTriggerEventName;
        public long mTriggerTimeout;
        public String mTimedOutEventName;
        public Bundle mTimedOutEventParams;
        public String mTriggeredEventName;
        public Bundle mTriggeredEventParams;
        public long mTriggeredTimestamp;
        public long mTimeToLive;
        public String mExpiredEventName;
        public Bundle mExpiredEventParams;
        public boolean mActive;
    }
}
