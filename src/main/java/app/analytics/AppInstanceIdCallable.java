/*
 * Returns the app instance id, taking the cached value from preferences when there is one.
 * Otherwise it waits on the analytics object for up to two minutes in total, but it refuses to
 * wait on the analytics worker thread or on the main thread. A fetched id is stored back in
 * preferences with its elapsed-realtime timestamp. When no id is obtained, call throws
 * TimeoutException.
 */
package app.analytics;

import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class AppInstanceIdCallable implements Callable {
    public final AppAnalytics owner;

    public AppInstanceIdCallable(AppAnalytics owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws TimeoutException {
        app.analytics.Preferences prefs = this.owner.preferences();
        String cachedId = prefs.getAppInstanceId();
        if (cachedId != null) {
            return cachedId;
        }
        AppAnalytics analytics = this.owner.analytics();
        boolean onWorkerThread = analytics.scheduler().isWorkerThread();
        String str = null;
        if (onWorkerThread) {
            app.analytics.LogChannel k = analytics.logger().error;
            k.log("Cannot retrieve app instance id from analytics worker thread");
        } else {
            analytics.scheduler();
            if (!app.analytics.ThreadUtils.isMainThread()) {
                ((com.google.android.gms.common.util.DefaultClock) analytics.clock()).getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                str = analytics.awaitAppInstanceId(120000L);
                ((com.google.android.gms.common.util.DefaultClock) analytics.clock()).getClass();
                // For example, if the first wait gives up after 45000 ms with no id, the retry
                // below waits at most 75000 ms.
                long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
                // Retry once with whatever remains of the two-minute budget.
                if (str == null && elapsedRealtime2 < 120000L) {
                    str = analytics.awaitAppInstanceId(120000L - elapsedRealtime2);
                }
            } else {
                app.analytics.LogChannel k2 = analytics.logger().error;
                k2.log("Cannot retrieve app instance id from main thread");
            }
        }
        // A null here covers both refused threads and two waits that produced nothing.
        if (str == null) {
            throw new TimeoutException();
        }
        prefs = this.owner.preferences();
        // Taking the lock writes the id and its timestamp together, so a reader holding the same
        // lock never sees one without the other.
        synchronized (prefs.appInstanceIdLock) {
            prefs.appInstanceId = str;
            ((com.google.android.gms.common.util.DefaultClock) prefs.clock()).getClass();
            prefs.appInstanceIdTime = SystemClock.elapsedRealtime();
            return str;
        }
    }
}
