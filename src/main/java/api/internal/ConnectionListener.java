/*
 * Forwards BackgroundDetector state changes to the owning ApiManager's handler as message what 1,
 * with the boxed inBackground flag as the message object, so the change is handled on that
 * handler's thread.
 */
package api.internal;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class ConnectionListener implements BackgroundDetector.BackgroundStateChangeListener {

    public final ApiManager owner;

    public ConnectionListener(ApiManager gac) {
        owner = gac;
    }

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        Handler handler = owner.handler;
        handler.sendMessage(handler.obtainMessage(1, inBackground));
    }
}
