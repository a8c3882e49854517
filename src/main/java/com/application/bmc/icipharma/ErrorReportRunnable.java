/*
 * Turns an IOException from a QuizQuestionActivity request into a text report, appends it to the
 * log through AppHelper.writeLog, then asks the activity to show its error dialog. The report
 * combines the exception with the activity's last HTTP status line and response text, plus the app
 * version and the current time.
 */
package com.application.bmc.icipharma;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.StatusLine;

/**
 * Builds an error report for an IOException of a QuizQuestionActivity request, writes it
 * via AppHelper.writeLog and invokes QuizQuestionActivity.showErrorReportDialog().
 */
public final class ErrorReportRunnable implements Runnable {

    public final QuizQuestionActivity activity;
    public final IOException exception;

    public ErrorReportRunnable(QuizQuestionActivity activity, IOException exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        String versionName = AppHelper.getAppVersion(activity);

        // Defaults used when no status line was recorded: code 0 and reason "not available".
        int responseStatusCode = 0;
        String responseStatusReason = "not available";
        StatusLine statusLine = activity.statusLine;
        if (statusLine != null) {
            responseStatusCode =
                    statusLine.getStatusCode();
            // Concatenating with an empty string turns a null reason phrase into the text "null"
            // rather than failing.
            responseStatusReason =
                    activity.statusLine.getReasonPhrase() + "";
        }
        // Uses the device's default locale and time zone, giving two-digit month, day, hour,
        // minute and second and a four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Calendar c = Calendar.getInstance();

        StringBuilder errorReport = new StringBuilder();
        // The report is bracketed by " <<<" and ">>> " markers, and every field after the first
        // starts with ", " on a new line.
        errorReport.append(" <<<");
        errorReport.append("DateTime : " + df.format(c.getTime()));
        errorReport.append("\n");
        // The screen label is a fixed string, whatever activity raised the error.
        errorReport.append(", Screen : " + "Frag_Planned");
        errorReport.append("\n");
        errorReport.append(", Error : " + exception.getMessage());
        errorReport.append("\n");
        errorReport.append(", " + "Error " + "ServiceResponseStatusCode"
                + " : "
                + responseStatusCode);
        errorReport.append("\n");
        errorReport.append(", " + "Error " + "ServiceResponseStatusMessage"
                + " : "
                + responseStatusReason);
        errorReport.append("\n");
        // Appended as-is, so an unset response text appears as "null".
        errorReport.append(", " + "Error " + "ServiceResponseMessage"
                + " : "
                + activity.responseText);
        errorReport.append("\n");
        errorReport.append(", " + "Application version #" + " : "
                + versionName);
        errorReport.append("\n");

        errorReport.append(", " + "Line:"
                + AppHelper.stackTraceToString(exception));
        errorReport.append("\n");

        errorReport.append(", " + "StackTrace" + " : " + exception.getStackTrace());
        errorReport.append("\n");
        errorReport.append("\n");
        errorReport.append(">>> ");
        // Written before the dialog is shown, so the log entry exists even if showing the dialog
        // fails.
        AppHelper.writeLog(errorReport.toString());

        exception.printStackTrace();
        activity.showErrorReportDialog();
    }
}
