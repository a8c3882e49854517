// Stand-in for Google Play services' BackgroundDetector: only its listener type, told when the app
// goes to or comes back from the background.
package com.google.android.gms.common.api.internal;

public final class BackgroundDetector {

    private BackgroundDetector() {
    }

    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean isInBackground);
    }
}
