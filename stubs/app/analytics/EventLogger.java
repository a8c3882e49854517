// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): logs events (origin, name, params).
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventLogger {
    private final Logger logger;
    private final List<String> events = new ArrayList<>();

    public EventLogger(Logger logger) {
        this.logger = logger;
    }

    public synchronized void logEvent(String origin, String name, Bundle params) {
        events.add(name);
        logger.verbose.log("Logging event (origin " + origin + ")", name + " " + params);
    }

    public synchronized List<String> loggedEvents() {
        return new ArrayList<>(events);
    }
}
