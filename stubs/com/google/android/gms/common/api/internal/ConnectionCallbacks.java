// Stand-in for Google Play services' internal ConnectionCallbacks: told when a client connects or
// its connection is suspended.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
