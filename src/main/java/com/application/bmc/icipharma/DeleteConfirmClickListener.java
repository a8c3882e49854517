/*
 * Deletes the care customer identified by the dialog's sendJson id from the local CareCustomer
 * table, then reloads the remaining customers and rebuilds the screen's list before closing the
 * dialog. It reaches the screen, its store and the payload through the DialogShowListener that
 * installed it.
 */
package com.application.bmc.icipharma;

import android.view.View;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final DialogShowListener showListener;

    public DeleteConfirmClickListener(DialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public final void onClick(View view) {
        SavedCareCustomer customer;
        showListener.runnable.customer.dataStore.openDatabase();
        DoctorExistsDialogRunnable runnable = showListener.runnable;
        String id = runnable.sendJson.getId();
        runnable.customer.dataStore.db.delete("CareCustomer", "id=?", new String[]{String.valueOf(id)});
        runnable.customer.dataStore.close();
        // The store is reopened for the reload, so getCareCustomers returns the list without the
        // deleted row.
        runnable.customer.dataStore.openDatabase();
        customer = runnable.customer;
        customer.customers = customer.dataStore.getCareCustomers();
        runnable.customer.dataStore.close();
        // An empty result shows emptyView in place of the list.
        if (runnable.customer.customers.size() == 0) {
            runnable.customer.emptyView.setVisibility(View.VISIBLE);
        } else {
            runnable.customer.emptyView.setVisibility(View.GONE);
        }
        customer = runnable.customer;
        customer.adapter = new CareCustomerAdapter(customer.customers);
        // The new adapter gets its item listener before it is set on the RecyclerView.
        customer.adapter.listener = new SavedCareCustomer.AdapterItemListener(customer);
        customer = runnable.customer;
        customer.recyclerView.setAdapter(customer.adapter);
        // The dismissal is explicit because this listener replaces the Yes button's default click
        // handling.
        showListener.dialog.dismiss();
    }
}
