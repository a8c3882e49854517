/*
 * Runs on the database manager's worker thread and builds the app metadata. It wraps that
 * metadata, the caller's shared result reference and the exactConditions flag in a ServiceTask and
 * passes the task to runWhenConnected. The caller reads the outcome through the AtomicReference it
 * supplied.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

import tasks.ServiceTask;

public final class DeferredTaskRunnable implements Runnable {
    public final AtomicReference resultRef;
    public final AppAnalytics owner;
    public final boolean exactConditions;

    public DeferredTaskRunnable(AppAnalytics owner, AtomicReference resultRef, boolean exactConditions) {
        this.owner = owner;
        this.resultRef = resultRef;
        this.exactConditions = exactConditions;
    }

    @Override
    public final void run() {
        DatabaseManager databaseManager = this.owner.databaseManager();
        // Both checks run before any metadata is built, so a call from the wrong thread or before
        // setup fails without queuing a task.
        databaseManager.checkOnWorkerThread();
        databaseManager.checkInitialized();
        AppMetadata appMetadata = databaseManager.buildAppMetadata(false);
        ServiceTask serviceTask = new ServiceTask(databaseManager, resultRef, appMetadata, exactConditions);
        databaseManager.runWhenConnected(serviceTask);
    }
}
