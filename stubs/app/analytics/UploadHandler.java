// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the service that runs uploads: stops for a start id, completes a wakeful intent.
package app.analytics;

import android.content.Intent;

public interface UploadHandler {
    boolean stopWithStartId(int startId);

    void completeWakefulIntent(Intent intent);
}
