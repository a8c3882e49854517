package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Opens the doctor picker fragment, at most once while execwindow.enableFlag stays false.
 */
public final class ReportClickListener implements View.OnClickListener {

    public final execwindow window;

    public ReportClickListener(execwindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        try {
            // The static flag is cleared before showing so repeated taps cannot open more than one
            // picker.
            if (execwindow.enableFlag) {
                execwindow.enableFlag = false;
                final AlertDialog.Builder newFragment = new AlertDialog.Builder(this.window);
                newFragment.setItems(this.window.doctorNames.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked doctor fills the form as a planned call's doctor does.
                        window.selectedDoctor = window.doctorNames.get(which);
                        window.doctorText.setText(window.selectedDoctor);
                        window.territoryEdit.setText(window.prefs.getString("hrchy", ""));
                        window.addressEdit.setText((String) window.doctorAddresses.get(which));
                        window.selectedDoctorId = (String) window.doctorIds.get(which);
                        window.loadProductSpinners();
                    }
                });
                newFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        execwindow.enableFlag = true;
                    }
                });
                newFragment.show();
            }
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
