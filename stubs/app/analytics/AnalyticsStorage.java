// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the apps the measurement service knows, by app id.
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsStorage {
    private final Map<String, AppInfo> apps = new HashMap<>();

    public synchronized AppInfo getApp(String appId) {
        return apps.get(appId);
    }

    public synchronized void putApp(AppInfo app) {
        apps.put(app.appId, app);
    }
}
