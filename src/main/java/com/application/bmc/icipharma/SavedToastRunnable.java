package com.application.bmc.icipharma;

/**
 * Shows a "Saved Successfully" message via {@code execwindow1.showToast}.
 */
public final class SavedToastRunnable implements Runnable {

    public final execwindow1 activity;

    public SavedToastRunnable(execwindow1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only forwards the text; execwindow1.showToast decides the thread and the display.
        activity.showToast("Saved Successfully");
    }
}
