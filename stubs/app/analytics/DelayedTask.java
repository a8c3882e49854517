// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the delayed send of the user engagement.
package app.analytics;

public final class DelayedTask extends DelayedRunnable {
    public final EngagementTracker tracker;
    public final int kind;

    public DelayedTask(EngagementTracker tracker, AnalyticsHost host, int kind) {
        super(host);
        this.tracker = tracker;
        this.kind = kind;
    }

    /** Sends the engagement recorded so far. */
    @Override
    public void checkInactivity() {
        tracker.recordEngagement(false);
    }
}
