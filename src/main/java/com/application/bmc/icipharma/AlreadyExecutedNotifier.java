package com.application.bmc.icipharma;

/**
 * Shows the reply of the call service on execwindow.
 */
public final class AlreadyExecutedNotifier implements Runnable {
    public final execwindow window;

    public AlreadyExecutedNotifier(execwindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        // Only shows a message; nothing on the window changes, so running it twice is harmless.
        window.showToast("Call with Selected Doctor Has been done for today");
    }
}
