// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the measurement preferences, with the health monitor and the app instance id.
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public final class PersistedConfig {
    private final SharedPreferences preferences;
    private final TimeSource timeSource;
    public final HealthMonitor healthMonitor;
    public final StoredString appInstanceId;
    public boolean initialized;

    public PersistedConfig(Context context, TimeSource timeSource) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        this.timeSource = timeSource;
        this.healthMonitor = new HealthMonitor(this, "health_monitor");
        this.appInstanceId = new StoredString("app_instance_id");
        this.initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public TimeSource getTimeSource() {
        return timeSource;
    }

    /** A string kept in the preferences under its key. */
    public final class StoredString {
        private final String key;

        StoredString(String key) {
            this.key = key;
        }

        public String get() {
            return preferences.getString(key, null);
        }

        public void save(String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
