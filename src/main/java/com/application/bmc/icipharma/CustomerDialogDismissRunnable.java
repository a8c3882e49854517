/*
 * Closes the progress dialog held by a SendCareCustomerTask when run.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;

public final class CustomerDialogDismissRunnable implements Runnable {
    public final SavedCareCustomer.SendCareCustomerTask holder;

    @Override
    public void run() {
        Dialog progressDialog = this.holder.progressDialog;
        // Dismisses only a dialog that exists and is still showing, so a repeat run or a dialog
        // that was never created is left alone.
        if (progressDialog != null && progressDialog.isShowing())
            this.holder.progressDialog.dismiss();
    }

    public CustomerDialogDismissRunnable(SavedCareCustomer.SendCareCustomerTask holder) {
        this.holder = holder;
    }
}
