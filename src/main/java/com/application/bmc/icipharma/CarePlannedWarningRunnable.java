/*
 * Shows a fixed warning through TradeActivity.showMessage that a call with the selected care
 * customer is already planned.
 */
package com.application.bmc.icipharma;

public final class CarePlannedWarningRunnable implements Runnable {
    public final TradeActivity activity;

    public CarePlannedWarningRunnable(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMessage("Call with Selected Care Customer Already Planned");
    }
}
