package com.application.bmc.icipharma;

/**
 * Shows the reply of the call service on execwindow.
 */
public final class MeetingLeaveNotifier implements Runnable {
    public final execwindow window;

    public MeetingLeaveNotifier(execwindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        // The text is fixed; the service's own reply is not shown.
        window.showToast("Meeting or leave has been marked therefore you cannot execute call");
    }
}
