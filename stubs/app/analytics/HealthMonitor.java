// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): a sample of the logged errors in the preferences (when it started, how many, one kept entry).
package app.analytics;

public final class HealthMonitor {
    public final PersistedConfig config;
    public final String startKey;
    public final String countKey;
    public final String valueKey;

    public HealthMonitor(PersistedConfig config, String prefix) {
        this.config = config;
        this.startKey = prefix + ":start";
        this.countKey = prefix + ":count";
        this.valueKey = prefix + ":value";
    }

    /** Starts a new sample: no entries, started now. */
    public void reset() {
        config.checkInitialized();
        config.getPreferences().edit()
                .remove(countKey)
                .remove(valueKey)
                .putLong(startKey, config.getTimeSource().now())
                .apply();
    }
}
