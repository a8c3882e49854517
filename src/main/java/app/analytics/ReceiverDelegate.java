/*
 * Lets another object supply a broadcast receiver's pending result and handle the intents it
 * receives.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface ReceiverDelegate {

    BroadcastReceiver.PendingResult getPendingResult();

    void onReceive(Context context, Intent intent);
}
