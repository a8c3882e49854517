/*
 * When run, asks the SavedCareCustomer screen to show a warning that a call with the chosen care
 * customer is blocked by its date.
 */
package com.application.bmc.icipharma;

public final class CareCallDateWarningRunnable implements Runnable {
    public final SavedCareCustomer customer;

    public CareCallDateWarningRunnable(SavedCareCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void run() {
        customer.showWarning("Call with Selected Care Customer cannot be done due to date");
    }
}
