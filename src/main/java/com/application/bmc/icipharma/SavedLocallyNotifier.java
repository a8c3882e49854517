package com.application.bmc.icipharma;

/**
 * Shows the reply of the call service on execwindow.
 */
public final class SavedLocallyNotifier implements Runnable {
    public final execwindow window;

    public SavedLocallyNotifier(execwindow window) {
        this.window = window;
    }

    /**
     * Run this on the UI thread, for example through runOnUiThread from a background task, because
     * Toast requires it.
     */
    @Override
    public final void run() {
        window.showToast("Unable to Connect to Server.  The Calls is Saved in your Local Database");
    }
}
