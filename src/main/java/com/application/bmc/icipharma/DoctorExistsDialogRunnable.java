/*
 * Builds and shows a non-cancelable Yes/No dialog asking whether to delete the care customer whose
 * PMDC number already exists. No only dismisses it. Yes is wired on show by DialogShowListener to
 * DeleteConfirmClickListener, which deletes by sendJson's id.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;

import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;

public final class DoctorExistsDialogRunnable implements Runnable {
    public final SavedCareCustomer customer;
    public final CareCustomerJsonToSend sendJson;

    public DoctorExistsDialogRunnable(SavedCareCustomer customer, CareCustomerJsonToSend sendJson) {
        this.customer = customer;
        this.sendJson = sendJson;
    }

    @Override
    public final void run() {
        // customer serves as the dialog's Context.
        AlertDialog.Builder builder = new AlertDialog.Builder(customer);
        builder.setTitle("Doctor Already Exist");
        builder.setMessage("Doctor against this PMDC # already exist would you like to delete this record ?");
        builder.setCancelable(false);
        // The listener is null here because the real handler is attached in onShow.
        builder.setPositiveButton("Yes", null);
        builder.setNegativeButton("No", new DismissOnClickListener());
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        dialog.show();
    }
}
