package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Rejects a product2Spinner pick that matches the position chosen in the other three product spinners, by
 * resetting product2Spinner to index 0 (index 0, the placeholder, never conflicts).
 */
public final class TradeSpinnerHListener implements AdapterView.OnItemSelectedListener {
    public final TradeActivity activity;

    public TradeSpinnerHListener(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // product2Spinner is not compared with itself. A position match means the same product
        // only if all four spinners share one item order.
        android.widget.Spinner[] others = {activity.product1Spinner, activity.product3Spinner, activity.product4Spinner};
        for (android.widget.Spinner other : others) {
            int index = TradeActivity.indexOfSpinnerItem(activity, other, other.getSelectedItem().toString());
            // The placeholder at index 0 never conflicts. After setSelection(0), a repeat callback
            // with position 0 passes the check, so the reset cannot loop.
            if (index != 0 && index == position) {
                activity.product2Spinner.setSelection(0);
                Toast.makeText(activity, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
