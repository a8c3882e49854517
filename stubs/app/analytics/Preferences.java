// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the session values: engagement time, reset time, session timeout, the app instance id.
package app.analytics;

import com.google.android.gms.common.util.DefaultClock;

public final class Preferences {
    public final Object appInstanceIdLock = new Object();
    public String appInstanceId;
    public long appInstanceIdTime;
    public final LongValue engagementTime = new LongValue();
    public final LongValue engagementTimestamp = new LongValue();
    public final LongValue lastResetTime = new LongValue();
    public final LongValue sessionTimeout = new LongValue();
    private boolean collectionDisabled;

    public Object clock() {
        return DefaultClock.getInstance();
    }

    /** The app instance id got in the last hour, or null. */
    public String getAppInstanceId() {
        synchronized (appInstanceIdLock) {
            if (appInstanceId != null && DefaultClock.getInstance().elapsedRealtime() - appInstanceIdTime < 3600000L) {
                return appInstanceId;
            }
            return null;
        }
    }

    public synchronized void setCollectionDisabled(boolean disabled) {
        collectionDisabled = disabled;
    }

    public synchronized boolean isCollectionDisabled() {
        return collectionDisabled;
    }

    /** A long value kept while the app runs. */
    public static final class LongValue {
        private long value;

        public synchronized long get() {
            return value;
        }

        public synchronized void set(long value) {
            this.value = value;
        }
    }
}
