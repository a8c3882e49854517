/*
 * Handles a tap on a row's Submit button. It reads the row position from the button's tag, stores
 * that entry in the adapter's selected field, and opens a single-choice dialog offering a doctor
 * visit or a pharmacy visit; VisitTypeChoiceListener acts on the choice.
 */
package com.application.bmc.icipharma.Adapters;

import android.app.AlertDialog;
import android.view.View;

import com.application.bmc.icipharma.Models.listmodel;

public final class PlanClickListener implements View.OnClickListener {

    public final DayPlanAdapter adapter;
    public final int position;

    public PlanClickListener(DayPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // getView stores the position as an Integer tag; unboxing a missing tag would throw.
        int lo = ((Integer) v.getTag());
        adapter.selected = (listmodel) adapter.items.get(lo);
        adapter.selected.getplanid();
        CharSequence[] cs = new CharSequence[]{" Doctor Visit ", " Pharmacy Visit "};
        AlertDialog.Builder ab = new AlertDialog.Builder(v.getContext());
        ab.setTitle(" Select Visit ");
        // -1 opens the list with no item checked.
        ab.setSingleChoiceItems(cs, -1, new VisitTypeChoiceListener(this));
        ab.create().show();
    }
}
