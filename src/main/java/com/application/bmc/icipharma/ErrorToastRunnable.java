/*
 * Shows a long toast reporting a generic failure, using the base context of the DocLocationReset
 * activity it was given.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class ErrorToastRunnable implements Runnable {
    public final DocLocationReset activity;
    public ErrorToastRunnable(DocLocationReset activity) {
        this.activity = activity;
    }
    public final void run() {
        Toast.makeText(activity.getBaseContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
    }
}
