// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the measurement service's engine: the apps it knows, their events and user properties.
package app.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsEngine extends AnalyticsHost {
    private final AnalyticsStorage storage = new AnalyticsStorage();
    public final List<ConditionalProperty> conditionalProperties = new ArrayList<>();
    public final List<UserAttribute> userProperties = new ArrayList<>();
    private boolean ready;

    public AnalyticsEngine(Context context) {
        super(context);
    }

    public synchronized void setReady() {
        ready = true;
    }

    public synchronized void assertReady() {
        if (!ready) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public AnalyticsStorage getStorage() {
        return storage;
    }

    /** Whether the installed version is the app's; null when the package is not installed. */
    public Boolean checkAppVersion(AppInfo app) {
        try {
            long installed = context.getPackageManager().getPackageInfo(app.appId, 0).versionCode;
            return installed == app.getAppVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public synchronized void setConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
        conditionalProperties.add(property);
    }

    public synchronized void setUserProperty(UserAttribute attribute, AppMetadata metadata) {
        userProperties.add(attribute);
    }

    public void logEvent(TimedEvent event, AppMetadata metadata) {
        eventLogger.logEvent(event.origin, event.name, event.params == null ? null : event.params.bundle);
    }
}
