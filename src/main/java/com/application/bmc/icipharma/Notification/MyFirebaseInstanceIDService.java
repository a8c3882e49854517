/*
 * Stores the messaging token each time Firebase reports a refresh, in the preferences file named
 * by AppHelper.preferencesName under the key firebaseToken, where other code can read it.
 */
package com.application.bmc.icipharma.Notification;

import android.content.SharedPreferences;
import android.util.Log;

import com.application.bmc.icipharma.AppHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        SharedPreferences prefs = getSharedPreferences(AppHelper.preferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("firebaseToken",firebaseToken);
        // commit writes synchronously, so the token is on disk before this callback returns.
        editor.commit();
        Log.e("MyFirebaseIIDService", "Refreshed token");
        Log.d("MyFirebaseIIDService", "Refreshed token");
    }
}
