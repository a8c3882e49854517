package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Runnable that shows a "Saved Successfully" toast on a DocLocationReset activity.
 */
public final class SavedToastRunnable2 implements Runnable {
    public final DocLocationReset activity;
    public SavedToastRunnable2(DocLocationReset activity) {
        this.activity = activity;
    }
    public final void run() {
        // Throws NullPointerException here if the activity reference is null.
        activity.getClass();
        Toast.makeText(activity, "Saved Successfully", 1).show();
    }
}
