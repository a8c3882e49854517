/*
 * Carries one deferred action against an analytics component, chosen by an integer type, and runs
 * it with a millisecond value: resetting stored data, storing a session timeout, or closing out an
 * engagement period when an activity pauses. The component is cast to the type each branch needs,
 * so the caller must pair the type with a matching component. The reset and pause branches check
 * that they are on the worker thread, and every branch reads or writes shared preferences through
 * the component.
 */
package app.analytics;

import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;

import tasks.ServiceTask;

public final class AnalyticsTask implements Runnable {
    public final int type;
    public final AnalyticsComponent component;
    public final long millis;

    @Override
    public final void run() {
        int i = this.type;
        long j = this.millis;
        AnalyticsComponent component = this.component;
        // 0: reset analytics data, 1: set session timeout, otherwise: activity paused
        switch (i) {
            case 0:
                {
                    AppAnalytics AppAnalytics = (AppAnalytics) component;
                    AppAnalytics.checkOnWorkerThread();
                    AppAnalytics.checkInitialized();
                    AppAnalytics.d().info.log("Resetting analytics data (FE)");
                    // Cancels both pending engagement tasks and zeroes the session start, so a
                    // later pause adds no time from before the reset.
                    EngagementTracker EngagementTracker = ((AnalyticsHost) AppAnalytics.host).engagementTracker;
                    AnalyticsHost.ensureInitialized(EngagementTracker);
                    EngagementTracker.sendTask.cancel();
                    EngagementTracker.engagementTask.cancel();
                    EngagementTracker.sessionStart = 0;
                    AnalyticsConfig config = AppAnalytics.config();
                    AppSettings settings = AppAnalytics.appSettings();
                    settings.checkInitialized();
                    String str = settings.appId;
                    config.getClass();
                    if (config.isFeatureEnabled(str, ConfigKeys.RECORD_RESET_TIME)) {
                        AppAnalytics.t().lastResetTime.set(j);
                    }
                    // When no collection flag is configured, the collection-disabled preference is
                    // set to the opposite of the host's enabled state.
                    boolean enabled = ((AnalyticsHost) AppAnalytics.host).isEnabled();
                    if (!AppAnalytics.config().hasCollectionFlag()) {
                        AppAnalytics.t().setCollectionDisabled(true ^ enabled);
                    }
                    DatabaseManager DatabaseManager = AppAnalytics.databaseManager();
                    DatabaseManager.checkOnWorkerThread();
                    DatabaseManager.checkInitialized();
                    // App metadata is built before the local rows are deleted and is then handed
                    // to a follow-up ServiceTask on the database manager.
                    AppMetadata metadata = DatabaseManager.buildAppMetadata(false);
                    DatabaseHelper helper = DatabaseManager.databaseHelper();
                    helper.checkOnWorkerThread();
                    // A SQLite failure is logged rather than thrown, so the follow-up task and the
                    // disabled-at-reset flag are still applied.
                    try {
                        int delete = helper.getDatabase().delete("messages", null, null) + 0;
                        if (delete > 0) {
                            helper.d().verbose.logValue("Reset local analytics data. records", Integer.valueOf(delete));
                        }
                    } catch (SQLiteException e) {
                        helper.d().error.logValue("Error resetting local analytics data. error", e);
                    }
                    DatabaseManager.submit(new ServiceTask(4, DatabaseManager, metadata));
                    AppAnalytics.disabledAtReset = !enabled;
                    return;
                }
            case 1:
                {
                    AppAnalytics AppAnalytics2 = (AppAnalytics) component;
                    AppAnalytics2.t().sessionTimeout.set(j);
                    Logger d = AppAnalytics2.d();
                    Long valueOf = j;
                    d.info.logValue("Session timeout duration set", valueOf);
                    return;
                }
            default:
                {
                    EngagementTracker engagementTracker = (EngagementTracker) component;
                    engagementTracker.checkOnWorkerThread();
                    // The main-thread handler is created lazily under the tracker's lock, so
                    // concurrent callers create at most one.
                    synchronized (engagementTracker) {
                        if (engagementTracker.handler == null) {
                            engagementTracker.handler = new Handler(Looper.getMainLooper());
                        }
                    }
                    engagementTracker.sendTask.cancel();
                    engagementTracker.engagementTask.cancel();
                    Logger d2 = engagementTracker.d();
                    Long valueOf2 = j;
                    d2.verbose.logValue("Activity paused, time", valueOf2);
                    // Adds the time since session start to the stored engagement total. For
                    // example, a start of 5000 and a pause at 8000 on top of a stored 2000 stores
                    // 5000. A zero start, as left by a reset, adds nothing.
                    if (engagementTracker.sessionStart != 0) {
                        Preferences t = engagementTracker.t();
                        long a = engagementTracker.t().engagementTime.get();
                        long j2 = j - engagementTracker.sessionStart;
                        t.engagementTime.set(j2 + a);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * The argument order differs from the field order: millis comes before type.
     */
    public AnalyticsTask(AnalyticsComponent analyticsComponent, long millis, int type) {
        this.type = type;
        this.component = analyticsComponent;
        this.millis = millis;
    }
}
