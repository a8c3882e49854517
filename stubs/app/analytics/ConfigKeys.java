// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): names of configuration flags.
package app.analytics;

public final class ConfigKeys {
    public static final String RECORD_RESET_TIME = "measurement.record_reset_time";

    private ConfigKeys() {
    }
}
