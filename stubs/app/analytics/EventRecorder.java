// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): keeps the app instance id last got from the service.
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class EventRecorder {
    public final AtomicReference<String> cachedAppInstanceId = new AtomicReference<>();
}
