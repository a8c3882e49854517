package com.application.bmc.icipharma;

/**
 * Shows the reply of the call service on execwindow.
 */
public final class CallPlannedNotifier implements Runnable {
    public final execwindow window;

    public CallPlannedNotifier(execwindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        // Only shows a message; the window's fields are left as they are.
        window.showToast("Call with Selected Doctor Already Planned");
    }
}
