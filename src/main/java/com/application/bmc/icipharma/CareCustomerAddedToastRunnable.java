/*
 * When run, has the TradeActivity show its message that a care customer was added successfully.
 */
package com.application.bmc.icipharma;

public final class CareCustomerAddedToastRunnable implements Runnable {
    public final TradeActivity activity;

    public CareCustomerAddedToastRunnable(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showMessage("Care Customer Added Successfully");
    }
}
