// Stand-in for Firebase instance-id's Metadata (R8 internals): facts about the app, here its version.
package com.google.firebase.iid;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Metadata {
    private final Context context;

    public Metadata(Context context) {
        this.context = context;
    }

    public String getAppVersion() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
