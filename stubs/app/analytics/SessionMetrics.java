// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): counts screen views and keeps when the last was.
package app.analytics;

public final class SessionMetrics {
    private long lastTime;
    private int count;

    public synchronized void recordTime(long elapsedRealtime) {
        lastTime = elapsedRealtime;
        count++;
    }

    public synchronized long lastTime() {
        return lastTime;
    }

    public synchronized int count() {
        return count;
    }
}
