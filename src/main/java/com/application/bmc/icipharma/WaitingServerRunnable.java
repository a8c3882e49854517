/*
 * Has the given TradeActivity show its message saying the app is waiting for a server connection.
 */
package com.application.bmc.icipharma;

public final class WaitingServerRunnable implements Runnable {
    public final TradeActivity activity;
    public WaitingServerRunnable(TradeActivity activity) {
        this.activity = activity;
    }
    public final void run() {
        activity.showMessage("Waiting for server connection");
    }
}
