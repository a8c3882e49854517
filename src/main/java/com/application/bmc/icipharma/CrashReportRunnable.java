/*
 * Turns an exception raised during the quiz activity's service work into one log entry, then
 * prints the trace and opens the activity's error report dialog. The entry combines the current
 * time, the exception message, the activity's last HTTP status line and response text, the app
 * version and AppHelper's stack trace text, and is passed whole to AppHelper.writeLog.
 */
package com.application.bmc.icipharma;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.StatusLine;

public final class CrashReportRunnable implements Runnable {

    public final QuizQuestionActivity activity;
    public final Exception error;

    public CrashReportRunnable(QuizQuestionActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        final Calendar calander = Calendar.getInstance();
        final String appVersion = AppHelper.getAppVersion(this.activity);
        final StatusLine statusLine = this.activity.statusLine;
        // With no status line recorded, the code is logged as 0 and the message as not available,
        // so a failure before any response still produces an entry.
        final int statusCode = statusLine != null ? statusLine.getStatusCode() : 0;
        final String statusMessage = statusLine != null ? this.activity.statusLine.getReasonPhrase() : "not available";

        final String stackTrace = AppHelper.stackTraceToString(this.error);

        final StringBuilder errorLog = new StringBuilder();
        // The entry is framed by <<< and >>>, and each field after the first starts with a comma
        // and ends with a newline.
        errorLog.append(" <<<");
        errorLog.append("DateTime : ").append(sdf.format(calander.getTime())).append("\n");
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
