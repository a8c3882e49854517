/*
 * Fires after a delay to record engagement for the current period, subject to the one-second
 * minimum. It then reports ad exposure at the current elapsed-realtime clock.
 */
package app.analytics;

import android.os.SystemClock;

import com.google.android.gms.common.util.DefaultClock;

public final class EngagementCheckTask extends DelayedRunnable {
    public final EngagementTracker tracker;

    @Override
    public final void checkInactivity() {
        EngagementTracker EngagementTracker = this.tracker;
        EngagementTracker.checkOnWorkerThread();
        // Passing false keeps the minimum-duration check, so periods under 1000 ms send no event.
        EngagementTracker.recordEngagement(false);
        AdTracker adTracker = ((AnalyticsHost) EngagementTracker.host).adTracker;
        AnalyticsHost.ensurePresent(adTracker);
        ((DefaultClock) EngagementTracker.clock()).getClass();
        adTracker.reportExposure(SystemClock.elapsedRealtime());
    }

    public EngagementCheckTask(EngagementTracker EngagementTracker, AnalyticsHost AnalyticsHost) {
        super(AnalyticsHost);
        this.tracker = EngagementTracker;
    }
}
