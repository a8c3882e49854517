// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the base of the components: their host, its worker thread, clock, logger and trackers.
package app.analytics;

import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.Executor;

public abstract class AnalyticsComponent {
    public final AnalyticsHost host;

    public AnalyticsComponent(AnalyticsHost host) {
        this.host = host;
    }

    /** Whether the component keeps a session of its own. */
    public abstract boolean isSessionEnabled();

    public void checkInitialized() {
        if (host == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        host.verifyWorkerThread();
    }

    public Object clock() {
        return DefaultClock.getInstance();
    }

    public Logger d() {
        return host.logger;
    }

    public Preferences t() {
        return host.preferences;
    }

    public EventLogger eventLogger() {
        return host.eventLogger;
    }

    public Executor getAppExecutor() {
        return host.scheduler;
    }

    public TimeSource getTimeSource() {
        return host.timeSource;
    }

    public ScreenTracker screenTracker() {
        return host.screenTracker;
    }
}
