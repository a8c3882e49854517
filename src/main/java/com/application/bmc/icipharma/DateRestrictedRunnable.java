/*
 * Asks the given execwindow to show a toast saying a call with the selected doctor is blocked by
 * its date.
 */
package com.application.bmc.icipharma;

public final class DateRestrictedRunnable implements Runnable {
    public final execwindow window;
    public DateRestrictedRunnable(execwindow window) {
        this.window = window;
    }
    public final void run() {
        window.showToast("Call with Selected Doctor cannot be done due to date");
    }
}
