package com.application.bmc.icipharma;

import android.content.Intent;

import com.application.bmc.icipharma.Models.CallJsonToSend;

import java.util.ArrayList;

/**
 * Stores a call saved for later, with its fix, as an unexecuted row of CallLogs and goes back to
 * the day view. The row holds the JSON array of the one call, the form every reader of CallLogs
 * parses.
 */
public final class LocationResultHandler implements Runnable {
    public final execwindow.LocationFetchTask task;

    public LocationResultHandler(execwindow.LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        execwindow activity = task.activity;
        // Without callData, the _Parameter already on the call is kept and the row is still
        // stored.
        if (task.callData != null) {
            ArrayList<CallJsonToSend> calls = new ArrayList<>();
            calls.add(task.callData);
            // The list type makes gson write an array, so even a single call is stored as a
            // one-element array.
            task.call._Parameter = activity.gson.toJson(calls, new CallJsonListType().getType());
        }
        activity.callDb.openDatabase();
        activity.callDb.insertCallLog(task.call);
        activity.callDb.close();
        activity.showToast("The Calls is Saved in your Local Database");
        // Finishing removes the form from the back stack, so back does not return to a call that
        // is already stored.
        activity.startActivity(new Intent(activity, DayViewActivity.class));
        activity.finish();
    }
}
