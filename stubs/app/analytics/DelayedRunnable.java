// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): work run on the worker thread after a delay; scheduling again replaces it.
package app.analytics;

import android.os.Handler;
import android.os.Looper;

public abstract class DelayedRunnable {
    public final AnalyticsHost host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            host.scheduler.execute(new Runnable() {
                @Override
                public void run() {
                    checkInactivity();
                }
            });
        }
    };

    public DelayedRunnable(AnalyticsHost host) {
        this.host = host;
    }

    /** Runs on the worker thread when the delay has passed. */
    public abstract void checkInactivity();

    public void schedule(long delayMillis) {
        cancel();
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
