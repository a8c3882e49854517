// Stand-in for Google Play services' DefaultClock: the device's clocks.
package com.google.android.gms.common.util;

import android.os.SystemClock;

public final class DefaultClock {
    private static final DefaultClock INSTANCE = new DefaultClock();

    public static DefaultClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
