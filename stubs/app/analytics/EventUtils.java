// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): makes events, checking their names.
package app.analytics;

import android.os.Bundle;

public final class EventUtils {
    private final TimeSource timeSource;

    public EventUtils(TimeSource timeSource) {
        this.timeSource = timeSource;
    }

    /** The event of that name and params now, or null without a name; a name over 40 characters is refused. */
    public TimedEvent createEvent(String name, Bundle params, String origin, int flags) {
        if (name == null) {
            return null;
        }
        if (name.length() > 40) {
            throw new IllegalArgumentException("Event name too long: " + name);
        }
        return new TimedEvent(name, new EventParams(params == null ? new Bundle() : new Bundle(params)), origin, timeSource.now());
    }
}
