// Stand-in for Firebase's FirebaseMessagingService. With no Firebase server to push from, a message
// arrives as an Intent started at the service (by startService from within the app, or a test's
// ServiceController): its string extras are the message's data ("from" is the sender), handed to
// onMessageReceived as a RemoteMessage; then the service stops.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Any action becomes a message here; Firebase dispatches by the intent's action.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
