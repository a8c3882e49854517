// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the host's logger, whose errors and warnings LoggingTask also keeps in the health monitor.
package app.analytics;

import android.util.Log;

public final class AnalyticsLogger extends Logger {
    public final AnalyticsHost host;
    public final LogChannel warn = warning;
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public char processType;
    public long clientVersion = -1;

    public AnalyticsLogger(AnalyticsHost host) {
        this.host = host;
    }

    public AnalyticsConfig getConfig() {
        return host.config;
    }

    public void logToConsole(int priority, String message) {
        Log.println(priority, "FA", message);
    }

    public static SafeAppId safeAppId(String appId) {
        return appId == null ? null : new SafeAppId(appId);
    }

    /** The message, then (withValues) the values given, separated by ", ". */
    public static String formatMessage(boolean withValues, String message, Object first, Object second, Object third) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (withValues) {
            for (Object value : new Object[] {first, second, third}) {
                if (value != null) {
                    text.append(text.length() > 0 ? ", " : "").append(value);
                }
            }
        }
        return text.toString();
    }
}
