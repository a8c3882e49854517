// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the measurement service's binder side, handing calls to its engine.
package app.analytics;

public final class AnalyticsServiceBinder {
    public final AnalyticsEngine engine;

    public AnalyticsServiceBinder(AnalyticsEngine engine) {
        this.engine = engine;
    }
}
