// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the connection to the measurement service (a MeasurementService once bound).
package app.analytics;

public final class ServiceConnector {
    private final AnalyticsHost host;
    private final EventRecorder eventRecorder = new EventRecorder();
    public volatile MeasurementService service;
    public long lastRequestTime;

    public ServiceConnector(AnalyticsHost host) {
        this.host = host;
    }

    public EventRecorder getEventRecorder() {
        return eventRecorder;
    }

    public Logger getLogger() {
        return host.logger;
    }

    public PersistedConfig getPersistedConfig() {
        return host.persistedConfig;
    }

    public void onRequestCompleted() {
        lastRequestTime = host.timeSource.now();
    }
}
