/*
 * Reacts to start-time choices on ManagersExecutionActivity by storing the chosen index and,
 * outside planner mode, moving the end-time spinner just past it.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

public final class ManagerPeriodSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ManagersExecutionActivity activity;

    public ManagerPeriodSelectionListener(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first callback only sets isStartReady, so the spinner's initial selection is skipped.
        if (activity.isStartReady) {
            activity.startTimeIndex = position;
            if (!activity.fromPlanner) {
                // Cleared before the end spinner is moved in code.
                activity.isEndReady = false;
                // Index 0 resets the end spinner to 0; otherwise the next index is chosen unless
                // it would run past the list, then the same index is kept. With five start times,
                // choosing 2 selects 3 and choosing 4 selects 4.
                if (position != 0) {
                    int next = position + 1;
                    activity.endTimeSpinner.setSelection(activity.startTimes.size() == next ? position : next);
                } else {
                    activity.endTimeSpinner.setSelection(0);
                }
            }
        }
        activity.isStartReady = true;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
