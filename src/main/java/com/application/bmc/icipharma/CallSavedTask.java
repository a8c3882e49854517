package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Tells that a cached call was sent and shows it as executed in the list.
 */
public final class CallSavedTask implements Runnable {
    public final listofcachedcalls.BackgroundTaskCallSendToJson task;

    public CallSavedTask(listofcachedcalls.BackgroundTaskCallSendToJson task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity.getBaseContext(), "Call Saved Successfully", Toast.LENGTH_LONG).show();
        // No reload: the adapter only redraws its current rows, so their executed state must
        // already be set.
        task.activity.adapter.notifyDataSetChanged();
    }
}
