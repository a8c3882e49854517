/*
 * Runs on the worker thread to record that an ad key became visible at a given timestamp, updating
 * the tracker's shared visibility counts and start times.
 */
package app.analytics;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.common.internal.Preconditions;

public final class AdVisibilityTask implements Runnable {
    public final AdTracker tracker;
    public final String adKey;
    public final long timestamp;

    @Override
    public final void run() {
        AdTracker AdTracker = this.tracker;
        AdTracker.checkOnWorkerThread();
        String str = this.adKey;
        Preconditions.checkNotEmpty(str);
        SimpleArrayMap visibleAds = AdTracker.visibleAds;
        boolean isEmpty = visibleAds.isEmpty();
        long j = this.timestamp;
        // An empty map means no ad was visible, so this timestamp starts the overall visible
        // period.
        if (isEmpty) {
            AdTracker.firstVisibleTime = j;
        }
        Integer num = (Integer) visibleAds.getOrDefault(str, null);
        if (num != null) {
            visibleAds.put(str, Integer.valueOf(num.intValue() + 1));
        } else if (visibleAds.size() >= 100) {
            AdTracker.d().warning.log("Too many ads visible");
        } else {
            visibleAds.put(str, 1);
            AdTracker.adStartTimes.put(str, Long.valueOf(j));
        }
    }

    public AdVisibilityTask(AdTracker AdTracker, String str, long j) {
        this.tracker = AdTracker;
        this.adKey = str;
        this.timestamp = j;
    }
}
