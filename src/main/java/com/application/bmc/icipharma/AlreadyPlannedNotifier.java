/*
 * Wraps SavedCareCustomer.showMessage with a fixed "already planned" message in a Runnable, so it
 * can be posted and run later.
 */
package com.application.bmc.icipharma;

public final class AlreadyPlannedNotifier implements Runnable {

    private final SavedCareCustomer customer;

    public AlreadyPlannedNotifier(SavedCareCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void run() {
        customer.showMessage("Call with Selected Care Customer Already Planned");
    }
}
