// Stand-in for Google Play services' PendingResult: a result still to come; StatusListeners hear
// its status once it is set.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public interface StatusListener {
        void onComplete(Status status);
    }
}
