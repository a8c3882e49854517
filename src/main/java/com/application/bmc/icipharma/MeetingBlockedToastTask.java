package com.application.bmc.icipharma;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells that a call was refused because a meeting or leave is marked for its day.
 */
public final class MeetingBlockedToastTask implements Runnable {
    public final Activity activity;

    /**
     * Takes the activity from the cached-call task, so the toast appears on that task's screen.
     */
    public MeetingBlockedToastTask(listofcachedcalls.BackgroundTaskCallSendToJson task) {
        this.activity = task.activity;
    }

    /**
     * Use when the screen is known directly. The activity must be non-null when run.
     */
    public MeetingBlockedToastTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getBaseContext(), "Meeting or leave has been marked therefore you cannot execute call", Toast.LENGTH_LONG).show();
    }
}
