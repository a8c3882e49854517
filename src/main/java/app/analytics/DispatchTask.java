/*
 * Bundles one of several deferred jobs into a single Runnable, choosing the job by an integer type
 * and casting its three untyped slots to the types that job expects. Types 0 and 2 forward a
 * conditional or user property to the analytics engine. Type 1 rebuilds app metadata from stored
 * app data before logging a timed event. Type 3 fetches an app instance id from a bound service
 * and wakes a waiting thread, type 4 passes two intents to an intent handler, and any other type
 * parses a service response into a result holder. Whoever builds a task must pair each type with
 * matching argument types, or run fails with a ClassCastException.
 */
package app.analytics;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import async.ResultHolder;
import intents.IntentHandler;
import intents.ServiceRequest;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 4 have their own cases, and every other value,
     * including the 5 set by the three-argument constructor, falls to the default branch.
     */
    public final int taskType;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Stores the arguments unchanged. The caller's taskType must match the kinds of object passed,
     * since run casts target, firstArg and secondArg without checks.
     */
    public DispatchTask(Object target, Object firstArg, Object secondArg, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.target;
                // Each engine-backed branch calls assertReady before touching the engine, so
                // queued work fails there rather than acting on an engine that is not ready.
                binder.engine.assertReady();
                binder.engine.setConditionalProperty((ConditionalProperty) this.firstArg, (AppMetadata) this.secondArg);
                return;
            }
            case 1: {
                AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.target;
                binder.engine.assertReady();
                AnalyticsEngine engine = binder.engine;
                TimedEvent event = (TimedEvent) this.firstArg;
                String appId = (String) this.secondArg;
                AppInfo app = engine.getStorage().getApp(appId);
                // An event is logged only when stored app data exists and carries a non-empty app
                // version. Otherwise the else branch logs at debug level and drops the event.
                if (app != null && !TextUtils.isEmpty(app.getAppVersion())) {
                    Boolean versionMatches = engine.checkAppVersion(app);
                    // A null result is treated as package not found: a warning is logged (skipped
                    // for "_ui" events) but the event still goes on to be logged. Only an explicit
                    // false drops it.
                    if (versionMatches == null) {
                        if (!"_ui".equals(event.name)) {
                            AnalyticsLogger logger = ((AnalyticsHost) engine).logger;
                            AnalyticsHost.ensureComponentInitialized(logger);
                            SafeAppId safeAppId = AnalyticsLogger.safeAppId(appId);
                            logger.warn.log("Could not find package. appId", safeAppId);
                        }
                    } else if (!versionMatches) {
                        AnalyticsLogger logger = ((AnalyticsHost) engine).logger;
                        AnalyticsHost.ensureComponentInitialized(logger);
                        SafeAppId safeAppId = AnalyticsLogger.safeAppId(appId);
                        logger.error.log("App version does not match; dropping event. appId", safeAppId);
                        return;
                    }
                    String gmpAppId = app.getGmpAppId();
                    String appVersion = app.getAppVersion();
                    long versionCode = app.getAppVersionCode();
                    // Each field read from the app record is preceded by a worker-thread check on
                    // its host, so reading this record off the worker thread fails at the first
                    // access.
                    app.host.verifyWorkerThread();
                    String installerName = app.installerName;
                    app.host.verifyWorkerThread();
                    long libraryVersion = app.libraryVersion;
                    app.host.verifyWorkerThread();
                    long certificateHash = app.certificateHash;
                    app.host.verifyWorkerThread();
                    boolean collectionEnabled = app.collectionEnabled;
                    app.host.verifyWorkerThread();
                    String instanceId = app.instanceId;
                    app.host.verifyWorkerThread();
                    long configVersion = app.configVersion;
                    app.host.verifyWorkerThread();
                    boolean adIdAllowed = app.adIdAllowed;
                    app.host.verifyWorkerThread();
                    boolean ssaidAllowed = app.ssaidAllowed;
                    // The remaining constructor slots are filled with literal null, false and zero
                    // values rather than with stored data.
                    engine.logEvent(event, new AppMetadata(appId, gmpAppId, appVersion, versionCode, installerName, libraryVersion,
                            certificateHash, null, collectionEnabled, false, instanceId, configVersion, 0L, 0, adIdAllowed,
                            ssaidAllowed, false));
                } else {
                    AnalyticsLogger logger = ((AnalyticsHost) engine).logger;
                    AnalyticsHost.ensureComponentInitialized(logger);
                    logger.debug.log("No app data available; dropping event", appId);
                }
                return;
            }
            case 2: {
                AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.target;
                binder.engine.assertReady();
                binder.engine.setUserProperty((UserAttribute) this.firstArg, (AppMetadata) this.secondArg);
                return;
            }
            case 3:
                // The AtomicReference serves as both the lock and the result slot. A caller
                // waiting on it is woken by the notify in finally whether the lookup succeeds,
                // finds no service, or throws RemoteException.
                synchronized ((AtomicReference) this.firstArg) {
                    try {
                        ServiceConnector connector = (ServiceConnector) this.target;
                        MeasurementService service = connector.service;
                        if (service != null) {
                            ((AtomicReference) this.firstArg).set(service.getAppInstanceId((AppMetadata) this.secondArg));
                            String instanceId = (String) ((AtomicReference) this.firstArg).get();
                            // A non-null id is cached in the event recorder and persisted to
                            // config. onRequestCompleted still runs when the id is null.
                            if (instanceId != null) {
                                ((ServiceConnector) this.target).getEventRecorder().cachedAppInstanceId.set(instanceId);
                                ((ServiceConnector) this.target).getPersistedConfig().appInstanceId.save(instanceId);
                            }
                            ((ServiceConnector) this.target).onRequestCompleted();
                        } else {
                            connector.getLogger().error.log("Failed to get app instance id");
                        }
                    } catch (RemoteException e) {
                        ((ServiceConnector) this.target).getLogger().error.log("Failed to get app instance id", e);
                    } finally {
                        ((AtomicReference) this.firstArg).notify();
                    }
                }
                return;
            case 4: {
                IntentHandler intentHandler = (IntentHandler) this.target;
                // The first intent goes to handleIntent and the second to handleExtras, in that
                // order.
                intentHandler.handleIntent((Intent) this.firstArg);
                intentHandler.handleExtras((Intent) this.secondArg);
                return;
            }
            default: {
                ServiceRequest request = (ServiceRequest) this.firstArg;
                Bundle bundle = (Bundle) this.secondArg;
                ResultHolder holder = (ResultHolder) this.target;
                // On success the parsed value completes the holder. An IOException from the parser
                // is set as the exception on the holder's task instead, so the caller sees exactly
                // one of the two outcomes.
                try {
                    holder.complete(request.parser.parse(bundle));
                } catch (IOException e) {
                    holder.task.setException(e);
                }
                return;
            }
        }
    }

    /**
     * Builds a type-5 task, which run handles in its default branch by parsing the bundle with the
     * request's parser.
     */
    public DispatchTask(ServiceRequest request, Bundle bundle, ResultHolder holder) {
        taskType = 5;
        this.firstArg = request;
        this.secondArg = bundle;
        this.target = holder;
    }
}
