package com.application.bmc.icipharma;

import android.content.Context;
import android.widget.Toast;

/**
 * Runnable that shows a generic "Something Went Wrong" toast on a DocLocationReset activity.
 */
public final class ErrorToastRunnable implements Runnable {
    public final DocLocationReset activity;
    public ErrorToastRunnable(DocLocationReset activity) {
        this.activity = activity;
    }
    public final void run() {
        Context baseContext = activity.getBaseContext();
        Toast.makeText(baseContext, "Something Went Wrong", Toast.LENGTH_LONG).show();
    }
}
