/*
 * Writes one log entry for an IOException from the quiz activity's service call, then prints the
 * trace and shows the activity's error report dialog. The entry gathers the current time in
 * month/day/year hours:minutes:seconds form, the exception message, the last HTTP status code,
 * reason phrase and response text held by the activity, the app version, and AppHelper's stack
 * trace text.
 */
package com.application.bmc.icipharma;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.StatusLine;

public final class IoErrorReportRunnable implements Runnable {

    public final QuizQuestionActivity activity;
    public final IOException error;

    public IoErrorReportRunnable(QuizQuestionActivity activity, IOException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        final Calendar calander = Calendar.getInstance();
        final String appVersion = AppHelper.getAppVersion(this.activity);
        final StatusLine statusLine = this.activity.statusLine;
        // A missing status line is logged as code 0 with the message not available, so errors
        // raised before any reply are still recorded.
        final int statusCode = statusLine != null ? statusLine.getStatusCode() : 0;
        final String statusMessage = statusLine != null ? this.activity.statusLine.getReasonPhrase() : "not available";

        final String stackTrace = AppHelper.stackTraceToString(this.error);

        final StringBuilder errorLog = new StringBuilder();
        errorLog.append(" <<<");
        errorLog.append("DateTime : ").append(sdf.format(calander.getTime())).append("\n");
        // The screen field is the fixed label Frag_Planned, whatever activity raised the error.
        errorLog.append(", Screen").append(" : Frag_Planned").append("\n");
        errorLog.append(", Error").append(" : ").append(this.error.getMessage()).append("\n");
        errorLog.append(", Error ServiceResponseStatusCode").append(" : ").append(statusCode).append("\n");
        errorLog.append(", Error ServiceResponseStatusMessage").append(" : ").append(statusMessage).append("\n");
        errorLog.append(", Error ServiceResponseMessage").append(" : ").append(this.activity.responseText).append("\n");
        errorLog.append(", Application version #").append(" : ").append(appVersion).append("\n");
        errorLog.append(", Line:").append(stackTrace).append("\n");
        errorLog.append(", StackTrace : ").append(this.error.getStackTrace());
        errorLog.append("\n\n"); //newline
        errorLog.append(">>> ");

        AppHelper.writeLog(errorLog.toString());

        this.error.printStackTrace();
        this.activity.showErrorReportDialog();
    }
}
