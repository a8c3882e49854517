/*
 * Reports an exception caught on the execwindow screen. It shows a long generic toast, then
 * appends a formatted entry to the app log through AppHelper. It then prints the stack trace and
 * opens the screen's error report dialog. The entry's screen name, status code 0 and status
 * message are fixed text.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ScreenErrorReporter implements Runnable {

    public final execwindow screen;
    public final Exception error;

    public ScreenErrorReporter(final execwindow screen, final Exception error) {
        this.screen = screen;
        this.error = error;
    }

    public final void run() {
        Toast.makeText(this.screen, "Something went wrong", Toast.LENGTH_LONG).show();
        // Formats with the default time zone and locale; HH gives a 24-hour clock.
        DateFormat dfDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String appVersion = AppHelper.getAppVersion(this.screen);
        AppHelper.writeLog(" <<<DateTime:" + dfDateTime.format(Calendar.getInstance().getTime()) + "\n, Screen:DayView"
                + "\n, Error:" + this.error.getMessage()
                + "\n, Error ServiceResponseStatusCode : "
                + 0 + "\n, Error ServiceResponseStatusMessage : not available" + "\n, Application version # : " + appVersion
                + "\n, Line:" + this.error.getStackTrace()[2].getLineNumber() + "\n, StackTrace:"
                + this.error.getStackTrace() + "\n\n>>> ");
        this.error.printStackTrace();
        this.screen.showErrorReportDialog();
    }
}
