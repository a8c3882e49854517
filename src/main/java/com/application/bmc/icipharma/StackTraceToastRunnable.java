/*
 * Shows the given exception's stack trace as a long toast on DayViewActivity, formatted by
 * Arrays.toString as a bracketed, comma-separated list of frames.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

import java.util.Arrays;

public final class StackTraceToastRunnable implements Runnable {
    public final DayViewActivity activity;
    public final Exception exception;

    public StackTraceToastRunnable(DayViewActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        String stackTrace = Arrays.toString(exception.getStackTrace());
        Toast.makeText(activity, stackTrace, Toast.LENGTH_LONG).show();
    }
}
