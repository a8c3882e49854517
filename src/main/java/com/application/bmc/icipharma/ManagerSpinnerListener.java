package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

public final class ManagerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ManagersExecutionActivity activity;

    public ManagerSpinnerListener(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    /**
     * The first callback only sets selectionReady to true, so the spinner's initial selection is
     * skipped.
     */
    public final void onItemSelected(AdapterView<?> adapterView, View view, int selectedId, long j) {
        if (activity.selectionReady) {
            // Only a move below the stored position matters; choosing index 0 resets the start
            // state.
            if (selectedId < activity.selectedPosition) {
                if (selectedId == 0) {
                    activity.startSelected = false;
                    activity.selectedPosition = 0;
                    activity.startTimeSpinner.setSelection(0);
                } else {
                    activity.selectionReady = false;
                    int lastIndex = activity.startTimes.size();
                    // Moves the end spinner one past the stored position unless that is the last
                    // start time, e.g. size 5, position 3 selects 4, position 4 stays 4.
                    selectedId = activity.selectedPosition;
                    if (lastIndex != selectedId + 1) {
                        selectedId++;
                    }
                    activity.endTimeSpinner.setSelection(selectedId);
                }
            }
        }
        activity.selectionReady = true;
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
