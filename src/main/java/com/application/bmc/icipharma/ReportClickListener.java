package com.application.bmc.icipharma;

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
                final b1.a_2 newFragment = new b1.a_2(new b1.c_2() {
                }, this.window.doctorNames);
                newFragment.show(this.window.getFragmentManager(), "");
            }
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
