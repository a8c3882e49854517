// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): an app id as logs show it.
package app.analytics;

public final class SafeAppId {
    public final String appId;

    public SafeAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
