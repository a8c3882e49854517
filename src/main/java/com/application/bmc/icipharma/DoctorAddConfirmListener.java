package com.application.bmc.icipharma;

import android.content.DialogInterface;

/**
 * "Yes" of SavedNewDoctors' "add this doctor now ?" dialog: sends the stored doctor at the tapped
 * position.
 */
public final class DoctorAddConfirmListener implements DialogInterface.OnClickListener {
    public final SavedNewDoctors.DoctorItemClickHandler handler;
    public final int position;

    public DoctorAddConfirmListener(SavedNewDoctors.DoctorItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SavedNewDoctors activity = handler.activity;
        // The list is read when Yes is pressed, not at tap time, so the position must still be in
        // range then.
        activity.new SendDoctorTask(activity, activity.doctorsList.get(position)).execute();
    }
}
