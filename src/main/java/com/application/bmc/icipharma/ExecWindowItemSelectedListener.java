/*
 * Start-time spinner listener for execwindow that stores the chosen start index and, unless
 * debugMode is set, moves the end-time spinner one step past it.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

public final class ExecWindowItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final execwindow owner;

    public ExecWindowItemSelectedListener(execwindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        execwindow owner = this.owner;
        // While startTimeSet is false, the only effect of a call is to set it, so that selection
        // leaves the end time alone.
        if (owner.startTimeSet) {
            owner.timeSelectionMode = position;
            if (!owner.debugMode) {
                owner.endTimeSet = false;
                if (position != 0) {
                    int size = owner.startTimes.size();
                    int next = owner.timeSelectionMode + 1;
                    // With 5 start times, choosing index 2 selects end index 3; choosing the last
                    // one, index 4, keeps end index 4 because there is no next slot.
                    owner.endTimeSpinner.setSelection(size == next ? owner.timeSelectionMode : next);
                } else {
                    owner.endTimeSpinner.setSelection(0);
                }
            }
        }
        owner.startTimeSet = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
