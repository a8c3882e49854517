// Stand-in for Firebase Analytics' measurement service calls (R8 internals): a call made on the
// connected MeasurementService: reset the app's analytics data (kind 4), or get its user properties.
package tasks;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

import app.analytics.AppMetadata;
import app.analytics.DatabaseManager;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final DatabaseManager databaseManager;
    public final AtomicReference result;
    public final AppMetadata metadata;
    public final boolean includeInternal;

    public ServiceTask(DatabaseManager databaseManager, AtomicReference result, AppMetadata metadata, boolean includeInternal) {
        this.kind = 0;
        this.databaseManager = databaseManager;
        this.result = result;
        this.metadata = metadata;
        this.includeInternal = includeInternal;
    }

    public ServiceTask(int kind, DatabaseManager databaseManager, AppMetadata metadata) {
        this.kind = kind;
        this.databaseManager = databaseManager;
        this.result = null;
        this.metadata = metadata;
        this.includeInternal = false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            if (kind == 4) {
                databaseManager.service.resetAnalyticsData(metadata);
                return;
            }
            synchronized (result) {
                try {
                    result.set(databaseManager.service.getAppUserProperties(metadata, includeInternal));
                } finally {
                    result.notifyAll();
                }
            }
        } catch (RemoteException e) {
            databaseManager.d().error.logValue("Failed to reach the measurement service", e);
        }
    }
}
