// Stand-in for Google Play services' internal OnConnectionFailedListener: told when a client cannot
// connect.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
