/*
 * Runnable that records a failure from QuizQuestionActivity. It builds a text log entry with the
 * time, error message, HTTP status, response text, app version and stack trace, then writes it
 * through AppHelper.writeLog. Last, it asks the activity to show its error-report dialog.
 */
package com.application.bmc.icipharma;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.StatusLine;

public final class QuizExceptionReportRunnable implements Runnable {
    public final QuizQuestionActivity activity;
    public final Exception error;

    public QuizExceptionReportRunnable(QuizQuestionActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        QuizQuestionActivity activity = this.activity;
        String version = AppHelper.getAppVersion(activity);

        // If the activity holds no HTTP status line, the entry shows code 0 and "not available".
        int code = 0;
        String reason = "not available";
        StatusLine statusLine = activity.statusLine;
        if (statusLine != null) {
            code = statusLine.getStatusCode();
            reason = activity.statusLine.getReasonPhrase();
        }

        Exception e = this.error;
        String stackTrace = AppHelper.stackTraceToString(e);

        StringBuilder log = new StringBuilder();
        log.append(" <<<DateTime : ");
        log.append(format.format(cal.getTime()));
        // The screen label is the fixed text Frag_Planned.
        log.append("\n, Screen : Frag_Planned\n");
        log.append(", Error : ").append(e.getMessage()).append("\n");
        log.append(", Error ServiceResponseStatusCode : ").append(code).append("\n");
        log.append(", Error ServiceResponseStatusMessage : ").append(reason).append("\n");
        log.append(", Error ServiceResponseMessage : ").append(activity.responseText).append("\n");
        log.append(", Application version # : ").append(version).append("\n");
        log.append(", Line:").append(stackTrace).append("\n");
        log.append(", StackTrace : ").append(e.getStackTrace()).append("\n");
        log.append("\n>>> ");

        String finalLog = log.toString();
        // The log is written before the dialog opens, so the entry already exists when the user
        // sees the report dialog.
        AppHelper.writeLog(finalLog);
        e.printStackTrace();
        activity.showErrorReportDialog();
    }
}
