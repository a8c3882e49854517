/*
 * When run, shows a long toast on the DayViewActivity reporting a problem with the internet
 * connection.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class InternetProblemToastRunnable implements Runnable {
    public final DayViewActivity activity;

    public InternetProblemToastRunnable(DayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "Internet Connection Problem", Toast.LENGTH_LONG).show();
    }
}
