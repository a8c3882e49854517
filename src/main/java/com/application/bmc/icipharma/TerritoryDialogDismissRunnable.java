/*
 * Dismisses the hierarchy fragment's progress dialog when it exists and is showing.
 */
package com.application.bmc.icipharma;

public final class TerritoryDialogDismissRunnable implements Runnable {
    public final AdapterUpdateTask adapterTask;

    public TerritoryDialogDismissRunnable(AdapterUpdateTask adapterTask) {
        this.adapterTask = adapterTask;
    }

    @Override
    public final void run() {
        // Any exception on the way, including one from dismiss, is printed and swallowed so that
        // the caller carries on.
        try {
            if (adapterTask.selectListener.fragment.progressDialog != null &&
                    adapterTask.selectListener.fragment.progressDialog.isShowing()) {
                adapterTask.selectListener.fragment.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
