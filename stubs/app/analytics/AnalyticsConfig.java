// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the configuration: flags per app, whether the app set collection, whether this is the main process.
package app.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsConfig {
    private final Context context;
    private final Logger logger;
    private final Map<String, Boolean> flags = new HashMap<>();
    private Boolean collectionFlag;
    public Boolean isMainProcess;

    public AnalyticsConfig(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    public Context getContext() {
        return context;
    }

    public Logger getLogger() {
        return logger;
    }

    /** A flag set for the app; false when not set. */
    public synchronized boolean isFeatureEnabled(String appId, String key) {
        Boolean value = flags.get(appId + "/" + key);
        return value != null && value;
    }

    public synchronized void setFeatureEnabled(String appId, String key, boolean enabled) {
        flags.put(appId + "/" + key, enabled);
    }

    /** True when the app set analytics collection on or off itself. */
    public synchronized boolean hasCollectionFlag() {
        return collectionFlag != null;
    }

    public synchronized void setCollectionFlag(boolean enabled) {
        collectionFlag = enabled;
    }
}
