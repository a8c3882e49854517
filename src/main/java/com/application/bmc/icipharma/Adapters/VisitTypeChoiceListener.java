/*
 * Acts on the visit type picked in PlanClickListener's dialog. Index 0 copies the entry's fields
 * into a Bundle and starts execwindow. Index 1 copies the doctor id, start time and plan id and
 * starts Pharmacy. The entry is read again from the adapter's items at the listener's stored
 * position, which getView set to the same value as the button tag. The dialog is dismissed after
 * every choice.
 */
package com.application.bmc.icipharma.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.Models.listmodel;
import com.application.bmc.icipharma.Pharmacy;
import com.application.bmc.icipharma.execwindow;

public final class VisitTypeChoiceListener implements DialogInterface.OnClickListener {
    public final PlanClickListener planClickListener;

    public VisitTypeChoiceListener(PlanClickListener planClickListener) {
        this.planClickListener = planClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // The dialog's context is used to start the chosen activity.
        Context dc = ((Dialog) dialog).getContext();
        Bundle b;
        Intent in;
        switch (item) {
            case 0:
                // selected is overwritten whenever the list redraws, so it is reloaded from the
                // stored position before any field is read.
                planClickListener.adapter.selected = (listmodel) planClickListener.adapter.items.get(planClickListener.position);
                b = new Bundle();
                b.putString("docode",
                        planClickListener.adapter.selected.getdocode());
                b.putString("docname",
                        planClickListener.adapter.selected.getdocname());
                b.putString("docid",
                        planClickListener.adapter.selected.getdocid());
                b.putString("spec",
                        planClickListener.adapter.selected.getspec());
                b.putString("class",
                        planClickListener.adapter.selected.getclass());
                b.putString("plannerid",
                        planClickListener.adapter.selected.getplanid());
                b.putString("st",
                        planClickListener.adapter.selected.getst());
                b.putString("et",
                        planClickListener.adapter.selected.getet());
                b.putString("type",
                        planClickListener.adapter.selected.getType());
                b.putString("desc",
                        planClickListener.adapter.selected.getdesc());
                b.putString("p1",
                        planClickListener.adapter.selected.getp1());
                b.putString("p2",
                        planClickListener.adapter.selected.getp2());
                b.putString("p3",
                        planClickListener.adapter.selected.getp3());
                b.putString("r1",
                        planClickListener.adapter.selected.getr1());
                b.putString("r2",
                        planClickListener.adapter.selected.getr2());
                b.putString("r3",
                        planClickListener.adapter.selected.getr3());
                b.putString("s1",
                        planClickListener.adapter.selected.gets1());
                b.putString("s2",
                        planClickListener.adapter.selected.gets2());
                b.putString("s3",
                        planClickListener.adapter.selected.gets3());
                b.putString("g1",
                        planClickListener.adapter.selected.getg1());
                b.putString("g2",
                        planClickListener.adapter.selected.getg2());
                b.putString("g3",
                        planClickListener.adapter.selected.getg3());
                // Both branches set this flag before they start the next activity.
                AppHelper.debugEnabled = true;
                in = new Intent(dc, execwindow.class);
                in.putExtras(b);
                dc.startActivity(in);
                break;
            case 1:
                planClickListener.adapter.selected = (listmodel) planClickListener.adapter.items.get(planClickListener.position);
                b = new Bundle();
                // The pharmacy screen gets the doctor id under "DoctorId", while the doctor-visit
                // branch uses "docid" for the same value; each key has to stay as the screen that
                // receives it expects.
                b.putString("DoctorId",
                        planClickListener.adapter.selected.getdocid());
                b.putString("st",
                        planClickListener.adapter.selected.getst());
                b.putString("plannerid",
                        planClickListener.adapter.selected.getplanid());

                AppHelper.debugEnabled = true;
                in = new Intent(dc, Pharmacy.class);
                in.putExtras(b);
                dc.startActivity(in);
                break;
        }
        // An index other than 0 or 1 starts nothing and only closes the dialog.
        dialog.dismiss();
    }
}
