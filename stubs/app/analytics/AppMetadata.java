// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): what the measurement service is told about the app with each call.
package app.analytics;

public final class AppMetadata {
    public final String appId;
    public final String gmpAppId;
    public final String appVersion;
    public final long appVersionCode;
    public final String installerName;
    public final long libraryVersion;
    public final long certificateHash;
    public final String healthMonitorSample;
    public final boolean collectionEnabled;
    public final boolean firstOpen;
    public final String appInstanceId;
    public final long configVersion;
    public final long dynamiteVersion;
    public final int targetSdk;
    public final boolean adIdAllowed;
    public final boolean ssaidAllowed;
    public final boolean wasReset;

    public AppMetadata(String appId, String gmpAppId, String appVersion, long appVersionCode, String installerName,
            long libraryVersion, long certificateHash, String healthMonitorSample, boolean collectionEnabled,
            boolean firstOpen, String appInstanceId, long configVersion, long dynamiteVersion, int targetSdk,
            boolean adIdAllowed, boolean ssaidAllowed, boolean wasReset) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.installerName = installerName;
        this.libraryVersion = libraryVersion;
        this.certificateHash = certificateHash;
        this.healthMonitorSample = healthMonitorSample;
        this.collectionEnabled = collectionEnabled;
        this.firstOpen = firstOpen;
        this.appInstanceId = appInstanceId;
        this.configVersion = configVersion;
        this.dynamiteVersion = dynamiteVersion;
        this.targetSdk = targetSdk;
        this.adIdAllowed = adIdAllowed;
        this.ssaidAllowed = ssaidAllowed;
        this.wasReset = wasReset;
    }
}
