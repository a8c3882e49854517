// Stand-in for Firebase's FirebaseInstanceId. There is no Firebase server to register with: the
// token is made once on this device (a random id) and kept in its SharedPreferences. When it is
// first made, the app's FirebaseInstanceIdService (a service of this package answering the action
// com.google.firebase.INSTANCE_ID_EVENT) is started, so its onTokenRefresh() runs as with the real one.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

public final class FirebaseInstanceId {
    static final String TOKEN_REFRESH_ACTION = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final String PREFERENCES = "com.google.firebase.iid";
    private static final String TOKEN_KEY = "token";
    private static FirebaseInstanceId instance;

    private final Context context;
    /** The registration RPC, the app's metadata and the token store (solver's token request reads them). */
    public final RpcClient rpc;
    public final Metadata metadata;
    public static TokenStore store;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        this.rpc = new RpcClient(this);
        this.metadata = new Metadata(context);
        store = new TokenStore(context);
    }

    /** The instance of the running application (found as the real one finds its default app). */
    public static synchronized FirebaseInstanceId getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
        // The instance is remade whenever the running application changes.
        if (instance == null || instance.context != application) {
            instance = new FirebaseInstanceId(application);
        }
        return instance;
    }

    public String getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token;
        synchronized (this) {
            token = prefs.getString(TOKEN_KEY, null);
            if (token != null) {
                return token;
            }
            // The token is made here from a random UUID as 32 hex digits; the real getToken
            // returns null until its server gives one.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(TOKEN_KEY, token).commit();
        }
        Intent refresh = new Intent(TOKEN_REFRESH_ACTION).setPackage(context.getPackageName());
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(refresh, 0)) {
            context.startService(new Intent(refresh).setClassName(
                    service.serviceInfo.packageName, service.serviceInfo.name));
        }
        return token;
    }
}
