/*
 * Handles an exception raised in TradeActivity by showing a long "Something went wrong" toast and
 * appending a formatted entry through AppHelper.writeLog. It then prints the stack trace and opens
 * TradeActivity's error report dialog.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public final class TradeErrorReporter implements Runnable {
    public final TradeActivity activity;
    public final Exception exception;

    public TradeErrorReporter(TradeActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final void run() {
        TradeActivity activity = this.activity;
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
        // The timestamp is month/day/year with 24-hour time, formatted in the default time zone.
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String version = AppHelper.getAppVersion(activity);
        String time = format.format(Calendar.getInstance().getTime());
        Exception e = exception;
        // The entry records the time, the exception message, a status code of 0, the app version,
        // the line number of the third stack frame and the full trace. The trace must therefore
        // have at least three frames for index 2 to exist.
        AppHelper.writeLog(String.format(" <<<DateTime:%s\n" + ", Screen:DayView\n" + ", Error:%s\n" + ", Error ServiceResponseStatusCode : %s\n" + ", Error ServiceResponseStatusMessage : not available\n" + ", Application version # : %s\n" + ", Line:%s\n" + ", StackTrace:%s\n\n>>> ", time, e.getMessage(), 0, version,
                e.getStackTrace()[2].getLineNumber(), Arrays.toString(e.getStackTrace())));
        e.printStackTrace();
        TradeActivity.showErrorReportDialog(activity);
    }
}
