// Stand-in for Firebase instance-id's stored token (R8 internals, r4.StoredToken in the first commit):
// a token with the app version and time it was got, kept as JSON.
package com.google.firebase.iid;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoredToken {

    private StoredToken() {
    }

    /** The JSON kept for the token, or null when it cannot be made. */
    public static String encode(String token, String appVersion, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
