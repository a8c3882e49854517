/*
 * Has the execwindow show a toast saying the app is waiting for a server connection.
 */
package com.application.bmc.icipharma;

public final class ExecWindowWaitRunnable implements Runnable {
    public final execwindow window;
    public ExecWindowWaitRunnable(execwindow window) {
        this.window = window;
    }
    public final void run() {
        window.showToast("Waiting for server connection");
    }
}
