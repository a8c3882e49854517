/*
 * Has the execwindow show a toast saying calls with the selected doctor are not allowed for
 * previous days.
 */
package com.application.bmc.icipharma;

public final class PreviousDayRunnable implements Runnable {
    public final execwindow window;
    public PreviousDayRunnable(execwindow window) {
        this.window = window;
    }
    public final void run() {
        window.showToast("Call with Selected Doctor cannot be done previous days not allowed");
    }
}
