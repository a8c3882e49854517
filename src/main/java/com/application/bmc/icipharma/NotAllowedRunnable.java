/*
 * Shows TradeActivity's message that a call with the selected doctor cannot be done because of its
 * date.
 */
package com.application.bmc.icipharma;

public final class NotAllowedRunnable implements Runnable {
    public final TradeActivity activity;

    public NotAllowedRunnable(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showMessage("Call with Selected Doctor cannot be done due to date");
    }
}
