// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): a log level, written to logcat.
package app.analytics;

import android.util.Log;

public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void log(String message, Object value) {
        Log.println(priority, "FA", message + ": " + value);
    }

    public void logValue(String message, Object value) {
        log(message, value);
    }
}
