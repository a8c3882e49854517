/*
 * Shows TradeActivity's message that no call can be executed today because of leave or an
 * unplanned meeting.
 */
package com.application.bmc.icipharma;

public final class MeetingAndLeaveRunnable implements Runnable {
    public final TradeActivity activity;

    public MeetingAndLeaveRunnable(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showMessage("You cannot execute call for today since you're on leave or unplanned meeting");
    }
}
