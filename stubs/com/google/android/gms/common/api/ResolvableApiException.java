// Stand-in for Google Play services' ResolvableApiException: an ApiException whose Status carries a
// resolution the user can start.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return getStatus().getResolution();
    }
}
