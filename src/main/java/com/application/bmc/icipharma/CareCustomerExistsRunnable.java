/*
 * Runnable that makes the TradeActivity show a message that a care customer with this PMDC number
 * already exists.
 */
package com.application.bmc.icipharma;

public final class CareCustomerExistsRunnable implements Runnable {
    public final TradeActivity activity;

    public CareCustomerExistsRunnable(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showMessage("Care Customer against this PMDC # already exist");
    }
}
