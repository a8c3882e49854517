package com.application.bmc.icipharma;

/**
 * Shows the message that a call with the selected care customer cannot be done
 * for previous days.
 */
public final class PreviousDaysCallRunnable implements Runnable {

    public final SavedCareCustomer outer;

    public PreviousDaysCallRunnable(SavedCareCustomer outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Only forwards the fixed text; SavedCareCustomer decides how it is shown.
        outer.showMessage(
                "Call with Selected Care Customer cannot be done previous days not allowed");
    }
}
