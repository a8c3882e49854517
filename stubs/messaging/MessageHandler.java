// Stand-in for Google Play services' message Handler (R8 internals): a Handler on the given Looper.
package messaging;

import android.os.Handler;
import android.os.Looper;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }
}
