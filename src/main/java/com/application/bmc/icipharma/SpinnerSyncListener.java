/*
 * Checks each spinner selection against execwindow's shared endTimeSet flag and timeSelectionMode.
 * It resets the start spinner or moves the end spinner when the choice falls below that mode.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSyncListener implements AdapterView.OnItemSelectedListener {
    public final execwindow windowRef;

    public SpinnerSyncListener(execwindow windowRef) {
        this.windowRef = windowRef;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        execwindow window = windowRef;
        // Example: with timeSelectionMode 3 and four startTimes, choosing 1 moves the end spinner
        // to 3, because 3+1 equals the size, while five startTimes moves it to 4.
        if (window.endTimeSet && position < window.timeSelectionMode) {
            if (position == 0) {
                window.startTimeSet = false;
                window.timeSelectionMode = 0;
                window.startTimeSpinner.setSelection(0);
            } else {
                window.endTimeSet = false;
                int current = window.timeSelectionMode;
                int targetPosition = current;
                if (window.startTimes.size() != current + 1) {
                    targetPosition = current + 1;
                }
                window.endTimeSpinner.setSelection(targetPosition);
            }
        }
        // The flag is set on every selection, so the next selection is checked even after it was
        // cleared above.
        window.endTimeSet = true;
    }
}
