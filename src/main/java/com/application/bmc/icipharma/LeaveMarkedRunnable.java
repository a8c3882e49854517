/*
 * Shows TradeActivity's message that no call can be executed for today because the rep is on
 * leave.
 */
package com.application.bmc.icipharma;

public final class LeaveMarkedRunnable implements Runnable {
    public final TradeActivity activity;

    public LeaveMarkedRunnable(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showMessage("You cannot execute call for today since you're on leave ");
    }
}
