/*
 * Shows a message through SavedCareCustomer's showToast saying a care customer already exists for
 * this PMDC number.
 */
package com.application.bmc.icipharma;

public final class CareCustomerExistsNotifier implements Runnable {
    public final SavedCareCustomer customer;

    public CareCustomerExistsNotifier(SavedCareCustomer customer) {
        this.customer = customer;
    }

    @Override
    public final void run() {
        customer.showToast("Care Customer against this PMDC # already exist");
    }
}
