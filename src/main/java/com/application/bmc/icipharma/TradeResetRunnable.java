/*
 * Shows TradeActivity's error report dialog for the given activity through the static
 * showErrorReportDialog helper.
 */
package com.application.bmc.icipharma;

public final class TradeResetRunnable implements Runnable {
    public final TradeActivity activity;

    public TradeResetRunnable(TradeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        TradeActivity.showErrorReportDialog(activity);
    }
}
