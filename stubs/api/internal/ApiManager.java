// Stand-in for Google Play services' GoogleApiManager (R8 internals): the handler on whose thread
// API connections are managed.
package api.internal;

import android.os.Handler;
import android.os.Looper;

public final class ApiManager {
    public final Handler handler;

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper);
    }
}
