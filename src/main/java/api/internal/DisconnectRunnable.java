/*
 * When run, disconnects the held client. The reason passed is the client's fully qualified class
 * name followed by " disconnecting because it was signed out.", so a log entry names which client
 * was dropped.
 */
package api.internal;

import com.google.android.gms.common.api.Api;

public final class DisconnectRunnable implements Runnable {

    public final ClientHolder holder;

    public DisconnectRunnable(ClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Api.Client apiClient = holder.client.apiClient;
        String className = apiClient.getClass().getName();
        StringBuilder sb = new StringBuilder(className.length() + 62);
        sb.append(className);
        sb.append(" disconnecting because it was signed out.");
        apiClient.disconnect(sb.toString());
    }
}
