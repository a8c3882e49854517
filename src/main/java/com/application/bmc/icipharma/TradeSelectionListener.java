/*
 * Rejects a product-1 choice that matches a product already chosen in one of the other three
 * spinners. It looks up the position of each of product 2, 3 and 4's current items and compares
 * each with the newly selected position. A match resets product 1 to position 0 and shows a short
 * toast.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class TradeSelectionListener implements AdapterView.OnItemSelectedListener {

    public final TradeActivity activity;

    public TradeSelectionListener(TradeActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int selectedId, long j) {
        String product2 = this.activity.product2Spinner.getSelectedItem().toString();
        String product3 = this.activity.product3Spinner.getSelectedItem().toString();
        String product4 = this.activity.product4Spinner.getSelectedItem().toString();
        List list = new ArrayList();
        // Positions are compared as plain numbers, so a clash means the same position in different
        // spinners.
        list.add(Integer.valueOf(TradeActivity.indexOfSpinnerItem(this.activity, this.activity.product2Spinner, product2)));
        list.add(Integer.valueOf(TradeActivity.indexOfSpinnerItem(this.activity, this.activity.product3Spinner, product3)));
        list.add(Integer.valueOf(TradeActivity.indexOfSpinnerItem(this.activity, this.activity.product4Spinner, product4)));
        int index = 0;
        while (index < list.size()) {
            // Position 0 never counts as a clash, so an unset spinner passes; e.g. selectedId 3
            // with positions [0, 3, 1] clashes on product 3.
            if (((Integer) list.get(index)).intValue() == 0 || ((Integer) list.get(index)).intValue() != selectedId) {
                index++;
            } else {
                // This fires the listener again with selectedId 0, which can never clash, so the
                // reset does not repeat.
                this.activity.product1Spinner.setSelection(0);
                Toast.makeText(this.activity, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                // Stops at the first clash, so only one toast appears.
                return;
            }
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

}
