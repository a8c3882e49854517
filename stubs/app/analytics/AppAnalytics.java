// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the app-side analytics component: reset, session timeout, conditional properties, the app instance id.
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class AppAnalytics extends AnalyticsComponent {
    private final AppSettings appSettings;
    private final DatabaseManager databaseManager;
    public final ServiceConnector serviceConnector;
    public boolean disabledAtReset;

    public AppAnalytics(AnalyticsHost host) {
        super(host);
        this.appSettings = new AppSettings(host);
        this.databaseManager = new DatabaseManager(host, appSettings);
        this.serviceConnector = new ServiceConnector(host);
    }

    @Override
    public boolean isSessionEnabled() {
        return false;
    }

    public AppAnalytics analytics() {
        return this;
    }

    public AppSettings appSettings() {
        return appSettings;
    }

    public AnalyticsConfig config() {
        return host.config;
    }

    public DatabaseManager databaseManager() {
        return databaseManager;
    }

    public EventUtils eventUtils() {
        return host.eventUtils;
    }

    public Logger logger() {
        return host.logger;
    }

    public Preferences preferences() {
        return host.preferences;
    }

    public Scheduler scheduler() {
        return host.scheduler;
    }

    /** Asks the service for the app instance id on the worker thread and waits for it, at most timeoutMillis. */
    public String awaitAppInstanceId(long timeoutMillis) {
        AtomicReference<String> result = new AtomicReference<>();
        synchronized (result) {
            scheduler().execute(new DispatchTask(serviceConnector, result, databaseManager.buildAppMetadata(false), 3));
            try {
                result.wait(timeoutMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                d().warning.log("Interrupted waiting for app instance id");
                return null;
            }
        }
        return result.get();
    }
}
