// Stand-in for Google Play services' looper Handler (R8 internals): a Handler on the given Looper.
package handlers;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
