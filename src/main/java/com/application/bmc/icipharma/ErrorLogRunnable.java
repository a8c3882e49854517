/*
 * Builds a timestamped error report from a JSON exception, the HTTP status line and a response
 * message. It writes the report through AppHelper.writeLog and prints the stack trace. It then
 * posts TradeActivity's error report dialog to the UI thread. The report is built on whatever
 * thread runs this object, so only the dialog step goes through runOnUiThread.
 */
package com.application.bmc.icipharma;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.StatusLine;
import org.json.JSONException;

public final class ErrorLogRunnable implements Runnable {
    public final TradeActivity activity;
    public final JSONException error;
    public final String message;
    public final StatusLine statusLine;

    /**
     * Neither error nor statusLine may be null, since run calls methods on both without checks.
     */
    public ErrorLogRunnable(TradeActivity activity, JSONException error, StatusLine statusLine, String message) {
        this.activity = activity;
        this.error = error;
        this.statusLine = statusLine;
        this.message = message;
    }

    public final void run() {
        // A new SimpleDateFormat is made on each run, so no formatter is shared between threads;
        // the pattern is month/day/year with a 24-hour clock in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Calendar c = Calendar.getInstance();
        JSONException exception = this.error;
        String exceptionAsString = this.activity.stackTraceToString(exception);
        StringBuilder sb = new StringBuilder(" <<<DateTime : ");
        sb.append(sdf.format(c.getTime()));
        sb.append("\n, Screen : ");
        sb.append("Frag_Planned");
        sb.append("\n, Error : ");
        sb.append(exception.getMessage());
        sb.append("\n, Error ServiceResponseStatusCode : ");
        StatusLine statusLine = this.statusLine;
        sb.append(statusLine.getStatusCode());
        sb.append("\n, Error ServiceResponseStatusMessage : ");
        sb.append(statusLine.getReasonPhrase());
        sb.append("\n, Error ServiceResponseMessage : ");
        sb.append(this.message);
        sb.append("\n, Line:");
        sb.append(exceptionAsString);
        sb.append("\n, StackTrace : ");
        sb.append(exception.getStackTrace());
        sb.append("\n\n>>> ");
        String error = sb.toString();
        AppHelper.writeLog(error);
        exception.printStackTrace();
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TradeActivity.showErrorReportDialog(ErrorLogRunnable.this.activity);
            }
        });
    }
}
