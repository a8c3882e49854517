// Stand-in for Google Play services' ProcessUtils: the name of this process.
package com.google.android.gms.common.util;

import android.app.Application;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getMyProcessName() {
        // Needs API 28 here. Play services reads the name from /proc on any level.
        return Application.getProcessName();
    }
}
