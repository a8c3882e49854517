/*
 * Finishes one upload request for a service. The completion is logged and the wakeful intent
 * released only when stopWithStartId returns true for this start id; otherwise run does nothing.
 */
package app.analytics;

import android.content.Intent;

public final class UploadCompletionRunnable implements Runnable {
    public final ServiceBinder serviceRef;
    public final int startId;
    public final Logger logger;
    public final Intent intent;

    public UploadCompletionRunnable(ServiceBinder serviceRef, int startId, Logger logger, Intent intent) {
        this.serviceRef = serviceRef;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ServiceBinder serviceRef = this.serviceRef;
        // The service's client is cast to UploadHandler, so any other client type makes this throw
        // ClassCastException.
        UploadHandler uploadHandler = (UploadHandler) serviceRef.client;
        int startId = this.startId;
        if (uploadHandler.stopWithStartId(startId)) {
            logger.verbose.log("Local AppMeasurementService processed last upload request. StartId", startId);
            serviceRef.logger().verbose.log("Completed wakeful intent.");
            uploadHandler.completeWakefulIntent(intent);
        }
    }
}
