// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): hands work to the measurement service once it is connected, and describes the app to it.
package app.analytics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import tasks.ServiceTask;

public final class DatabaseManager extends AnalyticsComponent {
    private final DatabaseHelper databaseHelper;
    private final AppSettings appSettings;
    private final List<Runnable> pending = new ArrayList<>();
    public volatile MeasurementService service;

    public DatabaseManager(AnalyticsHost host, AppSettings appSettings) {
        super(host);
        this.databaseHelper = new DatabaseHelper(host);
        this.appSettings = appSettings;
    }

    @Override
    public boolean isSessionEnabled() {
        return false;
    }

    public DatabaseHelper databaseHelper() {
        return databaseHelper;
    }

    /** The connected service now gets the work that waited for it. */
    public void onServiceConnected(MeasurementService connected) {
        List<Runnable> waiting;
        synchronized (pending) {
            service = connected;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : waiting) {
            host.scheduler.execute(task);
        }
    }

    public void runWhenConnected(Runnable task) {
        synchronized (pending) {
            if (service == null) {
                pending.add(task);
                return;
            }
        }
        host.scheduler.execute(task);
    }

    public void submit(Runnable task) {
        runWhenConnected(task);
    }

    public void setConditionalProperty(final ConditionalProperty property) {
        final AppMetadata metadata = buildAppMetadata(true);
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                try {
                    service.setConditionalUserProperty(property, metadata);
                } catch (android.os.RemoteException e) {
                    d().error.logValue("Failed to send conditional user property to the service", e);
                }
            }
        });
    }

    /** What the service is told about this app. */
    public AppMetadata buildAppMetadata(boolean withInstanceId) {
        appSettings.checkInitialized();
        String versionName = null;
        long versionCode = 0;
        String installer = null;
        try {
            PackageInfo info = host.context.getPackageManager().getPackageInfo(appSettings.appId, 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
            installer = host.context.getPackageManager().getInstallerPackageName(appSettings.appId);
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            d().warning.log("Unable to read the app's package info", e);
        }
        return new AppMetadata(appSettings.appId, null, versionName, versionCode, installer, 0L, 0L, null,
                host.isEnabled(), false, withInstanceId ? host.preferences.getAppInstanceId() : null, 0L, 0L, 0,
                true, true, false);
    }
}
