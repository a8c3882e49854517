// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): what the measurement service stores about an app; read on its worker thread.
package app.analytics;

public final class AppInfo {
    public final AnalyticsHost host;
    public final String appId;
    private final String gmpAppId;
    private final String appVersion;
    private final long appVersionCode;
    public String installerName;
    public long libraryVersion;
    public long certificateHash;
    public boolean collectionEnabled = true;
    public String instanceId;
    public long configVersion;
    public boolean adIdAllowed = true;
    public boolean ssaidAllowed = true;

    public AppInfo(AnalyticsHost host, String appId, String gmpAppId, String appVersion, long appVersionCode) {
        this.host = host;
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
    }

    public String getGmpAppId() {
        host.verifyWorkerThread();
        return gmpAppId;
    }

    public String getAppVersion() {
        host.verifyWorkerThread();
        return appVersion;
    }

    public long getAppVersionCode() {
        host.verifyWorkerThread();
        return appVersionCode;
    }
}
