/*
 * Writes one multi-line entry to today's log for a new-doctor upload whose reply could not be
 * parsed as JSON, then opens the activity's error-report dialog. The entry holds the time, the
 * parse error, the HTTP status code and reason phrase, the raw reply text and the error's stack
 * text. Writing the entry before the dialog opens means a "Send" from that dialog attaches a file
 * that already holds it.
 */
package com.application.bmc.icipharma;

import org.apache.http.StatusLine;
import org.json.JSONException;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Logs a reply of the new-doctor upload that could not be parsed, with the server's status and
 * text, then offers to send the log.
 */
public final class ErrorLogTask implements Runnable {
    public final NewDoctorActivtiy activity;
    public final JSONException error;
    public final StatusLine statusLine;
    public final String message;

    public ErrorLogTask(NewDoctorActivtiy activity, JSONException error, StatusLine statusLine, String message) {
        this.activity = activity;
        this.error = error;
        this.statusLine = statusLine;
        this.message = message;
    }

    @Override
    public final void run() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        AppHelper.writeLog(" <<<DateTime : " + dateFormat.format(Calendar.getInstance().getTime())
                + "\n, Screen : NewDoctor"
                + "\n, Error : " + error.getMessage()
                + "\n, Error ServiceResponseStatusCode : " + statusLine.getStatusCode()
                + "\n, Error ServiceResponseStatusMessage : " + statusLine.getReasonPhrase()
                + "\n, Error ServiceResponseMessage : " + message
                + "\n, Line:" + activity.getStackTraceText(error) + "\n\n>>> ");
        activity.showErrorReportDialog();
    }
}
