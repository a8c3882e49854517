/*
 * Tracks which screen is showing for each activity and hands screen changes to a background task.
 * getScreenInfo creates and caches a ScreenInfo per activity. setCurrentScreen moves the resumed
 * screen into previousScreen and queues a ScreenReportTask with the old and new screens.
 * putScreenParams copies a screen's name, class and id into an event bundle. reportScreenView
 * records the time in session metrics and clears a screen's pending flag once engagement recording
 * succeeds.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

final public class ScreenTracker extends AnalyticsComponent {
    @VisibleForTesting
    public ScreenInfo currentScreen;
    /**
     * Keyed by Activity instance. Entries are added by getScreenInfo.
     */
    public final ArrayMap screenInfoByActivity = new ArrayMap<>();
    public String overrideScreenName;
    /**
     * Volatile so that the screen set by setCurrentScreen is visible to other threads reading it.
     */
    public volatile ScreenInfo resumedScreen;
    public ScreenInfo previousScreen;

    public ScreenTracker(AnalyticsHost host) {
        super(host);
    }

    @Override
    public final boolean isSessionEnabled() {
        return false;
    }

    public static void reportScreenView(ScreenTracker tracker, ScreenInfo screenInfo) {
        AnalyticsHost analyticsHost = (AnalyticsHost) tracker.host;
        SessionMetrics metrics = analyticsHost.sessionMetrics;
        AnalyticsHost.ensureInitialized(metrics);
        long elapsedRealtime = SystemClock.elapsedRealtime();

        metrics.recordTime(elapsedRealtime);
        EngagementTracker engagementTracker = ((AnalyticsHost) tracker.host).engagementTracker;
        AnalyticsHost.ensureComponentInitialized(engagementTracker);

        boolean hasSucceeded = engagementTracker.recordEngagement(screenInfo.pendingSend);

        if (hasSucceeded) {
            screenInfo.pendingSend = false;
        }

    }

    public final void setCurrentScreen(Activity activity, ScreenInfo currentScreen, boolean paramBoolean) {
        // The screen being replaced is the resumed one, or previousScreen when none is resumed.
        // The queued task receives this as the old screen.
        ScreenInfo oldScreen = this.resumedScreen == null ? this.previousScreen : this.resumedScreen;

        // A screen with no class is rebuilt with the activity's simplified class name, keeping its
        // name and id.
        if (currentScreen.screenClass == null) {
            String className = simplifyClassName(activity.getClass().getCanonicalName());
            currentScreen = new ScreenInfo(currentScreen.screenName, className, currentScreen.screenId);
        }

        this.previousScreen = this.resumedScreen;
        SystemClock.elapsedRealtime();

        this.resumedScreen = currentScreen;
        getAppExecutor().execute(new ScreenReportTask(this, paramBoolean, oldScreen, currentScreen));
    }

    public final ScreenInfo getScreenInfo(Activity activity) {
        Preconditions.checkNotNull(activity);
        SimpleArrayMap map = this.screenInfoByActivity;
        Object obj = map.getOrDefault(activity, null);
        if (obj == null) {
            String simpleName = simplifyClassName(activity.getClass().getCanonicalName());

            // New entries get a null name, the simplified class name and the time source's current
            // time as their id.
            obj = new ScreenInfo(null, simpleName, this.getTimeSource().now());
            map.put(activity, obj);
        }
        return (ScreenInfo) obj;
    }

    public static void putScreenParams(ScreenInfo screenInfo, Bundle bundle, boolean paramBoolean) {

        if (bundle != null && screenInfo != null) {
            // An existing "_sc" key is kept unless the flag forces an overwrite. When writing, a
            // null name removes "_sn" rather than storing null. With a null screen and the flag
            // set, all three keys are removed.
            if (!bundle.containsKey("_sc") || paramBoolean) {
                String name = screenInfo.screenName;
                if (name != null) {
                    bundle.putString("_sn", name);
                } else {
                    bundle.remove("_sn");
                }

                bundle.putString("_sc", screenInfo.screenClass);
                bundle.putLong("_si", screenInfo.screenId);

                return;
            }
        } else if (bundle != null && screenInfo == null && paramBoolean) {
            bundle.remove("_sn");
            bundle.remove("_sc");
            bundle.remove("_si");
        }

    }

    @VisibleForTesting
    public static String simplifyClassName(String className) {
        String[] parts = className.split("\\.");

        // Keeps the text after the last dot, so "com.example.MainActivity" gives "MainActivity",
        // then cuts it to at most 100 characters.
        String str = parts.length > 0 ? parts[parts.length - 1] : "";
        if (str.length() > 100) {
            str = str.substring(0, 100);
        }

        return str;
    }

    public final void setScreenName(String screenName) {
        checkInitialized();

        synchronized (this) {
            String name = this.overrideScreenName;
            // The override name is set only when none is held yet or it equals the new name. A
            // different non-null name leaves the stored one unchanged.
            if (name == null || name.equals(screenName)) {
                this.overrideScreenName = screenName;
            }
            return;
        }
    }
}
