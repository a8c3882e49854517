/*
 * Keeps each product to one stock row on execwindow: when a row's spinner picks an item, the
 * first-child spinner of every row is checked, and a clash resets the new pick to the placeholder
 * with a toast.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Refuses a product in a stock row that another stock row of execwindow already holds.
 */
public final class DuplicateSelectionListener implements AdapterView.OnItemSelectedListener {
    public final execwindow window;
    public final Spinner spinner;

    public DuplicateSelectionListener(execwindow window, Spinner spinner) {
        this.window = window;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder, which may repeat across rows; the reset below also lands
        // here and stops.
        if (position == 0) {
            return;
        }
        for (int row = 0; row < window.parentLayout.getChildCount(); row++) {
            Spinner other = (Spinner) ((LinearLayout) window.parentLayout.getChildAt(row)).getChildAt(0);
            // Compares positions, so it relies on every row's spinner listing the same items in
            // the same order.
            if (other != spinner && other.getSelectedItemPosition() == position) {
                spinner.setSelection(0);
                Toast.makeText(window, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
