/*
 * Corrects an end-time choice that comes before the activity's startTimeIndex. A callback that
 * arrives while isEndReady is false passes through unchanged; this includes the one fired by this
 * listener's own setSelection, because the flag is set true only at the end.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

public final class ManagerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ManagersExecutionActivity activity;

    public ManagerSpinnerListener(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int selectedId, long j) {
        if (activity.isEndReady) {
            if (selectedId < activity.startTimeIndex) {
                // Picking index 0 while a later start is chosen clears the start choice instead of
                // moving the end.
                if (selectedId == 0) {
                    activity.isStartReady = false;
                    activity.startTimeIndex = 0;
                    activity.startTimeSpinner.setSelection(0);
                } else {
                    activity.isEndReady = false;
                    int lastIndex = activity.startTimes.size();
                    selectedId = activity.startTimeIndex;
                    // Example: with 5 start times and startTimeIndex 2, the end moves to 3; with
                    // startTimeIndex 4 it stays at 4, because 5 == 4 + 1 makes 4 the last index.
                    if (lastIndex != selectedId + 1) {
                        selectedId++;
                    }
                    activity.endTimeSpinner.setSelection(selectedId);
                }
            }
        }
        // Reached on every call, so only the callback fired by the correction above is left
        // uncorrected.
        activity.isEndReady = true;
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
