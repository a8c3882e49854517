// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): logs a screen view on the worker thread.
package app.analytics;

import android.os.Bundle;

public final class ScreenReportTask implements Runnable {
    public final ScreenTracker tracker;
    public final boolean force;
    public final ScreenInfo previous;
    public final ScreenInfo current;

    public ScreenReportTask(ScreenTracker tracker, boolean force, ScreenInfo previous, ScreenInfo current) {
        this.tracker = tracker;
        this.force = force;
        this.previous = previous;
        this.current = current;
    }

    /** Logs a screen view (_vs) when the screen changed, with the previous screen as _pn/_pc/_pi. */
    @Override
    public void run() {
        boolean changed = previous == null || previous.screenId != current.screenId
                || !String.valueOf(previous.screenClass).equals(String.valueOf(current.screenClass));
        if (changed || force) {
            Bundle params = new Bundle();
            ScreenTracker.putScreenParams(current, params, true);
            if (previous != null) {
                if (previous.screenName != null) {
                    params.putString("_pn", previous.screenName);
                }
                params.putString("_pc", previous.screenClass);
                params.putLong("_pi", previous.screenId);
            }
            tracker.eventLogger().logEvent("auto", "_vs", params);
        }
        if (tracker.currentScreen != null) {
            ScreenTracker.reportScreenView(tracker, tracker.currentScreen);
        }
        tracker.currentScreen = current;
    }
}
