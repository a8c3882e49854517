// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the app's own settings, its app id (the package name).
package app.analytics;

public final class AppSettings {
    private final AnalyticsHost host;
    public String appId;

    public AppSettings(AnalyticsHost host) {
        this.host = host;
    }

    public void checkInitialized() {
        if (appId == null) {
            appId = host.context.getPackageName();
        }
    }
}
