/*
 * Runnable that logs a JSONException raised in QuizQuestionActivity and then asks the activity to
 * show its error-report dialog. The log entry includes a timestamp, a fixed screen label, the
 * error message, the status code and reason phrase from the activity's statusLine, the activity's
 * responseText, the app version and the exception's trace.
 */
package com.application.bmc.icipharma;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;

public final class ErrorReportTask implements Runnable {

    private final QuizQuestionActivity activity;
    private final JSONException error;

    public ErrorReportTask(QuizQuestionActivity activity, JSONException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        String appversion = "";
        appversion = AppHelper.getAppVersion(activity);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();

        String status = "not available";
        int errorcode = 0;
        // With no statusLine, the entry records code 0 and "not available".
        if (activity.statusLine != null) {
            errorcode = activity.statusLine.getStatusCode();
            status = activity.statusLine.getReasonPhrase();
        }
        String errorline = AppHelper.stackTraceToString(error);
        // The "Line" part holds the trace text from stackTraceToString; "StackTrace" appends the
        // array's default toString, not its frames.
        String e = " <<<DateTime : " + dateFormat.format(cal.getTime())
                + "\n" + ", Screen : Frag_Planned" + "\n" + ", Error : " + error.getMessage() + "\n"
                + ", Error ServiceResponseStatusCode : " + errorcode + "\n"
                + ", Error ServiceResponseStatusMessage : " + status + "\n"
                + ", Error ServiceResponseMessage : " + activity.responseText + "\n"
                + ", Application version # : " + appversion + "\n" + ", Line:"
                + errorline + "\n" + ", StackTrace : " + error.getStackTrace()
                + "\n" + "\n" + ">>> ";
        AppHelper.writeLog(e);
        error.printStackTrace();
        activity.showErrorReportDialog();
    }
}
