/*
 * Runnable that, when run, passes TradeActivity a fixed message refusing a call with the selected
 * care customer on previous days.
 */
package com.application.bmc.icipharma;

public final class PreviousDayToastRunnable implements Runnable {
    public final TradeActivity activity;

    public PreviousDayToastRunnable(TradeActivity tradeActivity) {
        this.activity = tradeActivity;
    }

    @Override
    public final void run() {
        this.activity.showMessage("Call with Selected Care Customer cannot be done previous days not allowed");
    }
}
