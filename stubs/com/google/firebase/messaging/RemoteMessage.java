// Stand-in for Firebase's RemoteMessage: a message as FirebaseMessagingService receives it, made
// from the extras of the Intent that brings it: getFrom() is the "from" extra, getData() the other
// extras as strings.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only "from" is dropped here; Firebase also drops its google., gcm. and collapse_key
            // keys.
            if (!key.equals("from") && value != null) {
                data.put(key, value.toString());
            }
        }
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + getFrom() + ", data=" + getData() + "}";
    }
}
