// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): tracks the ads on screen and how long they are seen.
package app.analytics;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public final class AdTracker extends AnalyticsComponent {
    public final ArrayMap<String, Integer> visibleAds = new ArrayMap<>();
    public final ArrayMap<String, Long> adStartTimes = new ArrayMap<>();
    public long firstVisibleTime;

    public AdTracker(AnalyticsHost host) {
        super(host);
    }

    @Override
    public boolean isSessionEnabled() {
        return false;
    }

    /** Logs how long ads have been visible up to now (_xa), and counts again from now. */
    public void reportExposure(long now) {
        if (visibleAds.isEmpty()) {
            return;
        }
        Bundle params = new Bundle();
        params.putLong("_xt", now - firstVisibleTime);
        eventLogger().logEvent("am", "_xa", params);
        firstVisibleTime = now;
        for (int i = 0; i < adStartTimes.size(); i++) {
            adStartTimes.setValueAt(i, now);
        }
    }
}
