/*
 * Shows the care-customer-added success message through the given SavedCareCustomer screen's
 * showToast when run.
 */
package com.application.bmc.icipharma;

public final class CareCustomerAddedNotifier implements Runnable {
    public final SavedCareCustomer customer;

    public CareCustomerAddedNotifier(SavedCareCustomer customer) {
        this.customer = customer;
    }

    @Override
    public final void run() {
        customer.showToast("Care Customer Added Successfully");
    }
}
