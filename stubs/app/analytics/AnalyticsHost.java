// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the host of the measurement components, made for one context.
package app.analytics;

import android.content.Context;

public class AnalyticsHost {
    public final Context context;
    public final TimeSource timeSource = new TimeSource();
    public final AnalyticsLogger logger;
    public final AnalyticsConfig config;
    public final PersistedConfig persistedConfig;
    public final Preferences preferences = new Preferences();
    public final Scheduler scheduler = new Scheduler();
    public final SessionMetrics sessionMetrics = new SessionMetrics();
    public final EventLogger eventLogger;
    public final EventUtils eventUtils = new EventUtils(timeSource);
    public final EngagementTracker engagementTracker;
    public final ScreenTracker screenTracker;
    public final AdTracker adTracker;
    private boolean enabled = true;

    public AnalyticsHost(Context context) {
        this.context = context;
        this.logger = new AnalyticsLogger(this);
        this.config = new AnalyticsConfig(context, logger);
        this.persistedConfig = new PersistedConfig(context, timeSource);
        this.eventLogger = new EventLogger(logger);
        this.engagementTracker = new EngagementTracker(this);
        this.screenTracker = new ScreenTracker(this);
        this.adTracker = new AdTracker(this);
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void verifyWorkerThread() {
        if (!scheduler.isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public static void checkInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureComponentInitialized(AnalyticsComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.checkInitialized();
    }

    public static void ensureComponentInitialized(AnalyticsLogger logger) {
        checkInitialized(logger);
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensurePresent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
