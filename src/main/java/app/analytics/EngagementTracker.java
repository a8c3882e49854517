/*
 * Tracks user engagement time on the elapsed-realtime clock, measured from a session start that
 * begins at construction. Recording an engagement logs an event carrying the elapsed time and the
 * current screen parameters. It then resets the start and reschedules the check task.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.util.VisibleForTesting;

import com.google.android.gms.common.util.DefaultClock;

public final class EngagementTracker extends AnalyticsComponent {
    public final DelayedTask sendTask = new DelayedTask(this, (AnalyticsHost) this.host, 1);
    public final EngagementCheckTask engagementTask = new EngagementCheckTask(this, (AnalyticsHost) this.host);
    @VisibleForTesting
    public long sessionStart;
    public Handler handler;

    public EngagementTracker(AnalyticsHost analyticsHost) {
        super(analyticsHost);
        ((DefaultClock) clock()).getClass();
        this.sessionStart = SystemClock.elapsedRealtime();
    }

    @Override
    public final boolean isSessionEnabled() {
        return false;
    }

    /**
     * Returns false without logging an event when fewer than 1000 ms have passed, unless
     * checkDuration is true. The wall-clock engagement timestamp is written either way.
     */
    public final boolean recordEngagement(boolean checkDuration) {
        checkOnWorkerThread();
        checkInitialized();
        ((DefaultClock) clock()).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Preferences t = t();
        ((DefaultClock) clock()).getClass();
        t.engagementTimestamp.set(System.currentTimeMillis());
        long j2 = elapsedRealtime - this.sessionStart;
        if (!checkDuration && j2 < 1000) {
            Logger d = d();
            Long valueOf = j2;
            d.verbose.logValue("Screen exposed for less than 1000 ms. Event not sent. time", valueOf);
            return false;
        }
        // The stored engagement time is overwritten with this period's length, not added to it.
        t().engagementTime.set(j2);
        Logger d2 = d();
        Long valueOf2 = j2;
        d2.verbose.logValue("Recording user engagement, ms", valueOf2);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", j2);
        ScreenTracker p = screenTracker();
        p.checkInitialized();
        p.checkOnWorkerThread();
        ScreenTracker.putScreenParams(p.currentScreen, bundle, true);
        eventLogger().logEvent("auto", "_e", bundle);
        this.sessionStart = elapsedRealtime;
        DelayedRunnable delayedRunnable = this.engagementTask;
        delayedRunnable.cancel();
        // The check is rescheduled for one hour minus the stored time and never earlier than now.
        // For example, a 600000 ms period schedules it 3000000 ms later.
        delayedRunnable.schedule(Math.max(0L, 3600000L - t().engagementTime.get()));
        return true;
    }
}
