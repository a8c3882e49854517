/*
 * Dialog button handler that finds today's log file in the ICISFELogs folder of the external cache
 * and hands its path to AppHelper.sendLogFiles, with a subject naming that day. Any exception
 * along the way is reported with a toast instead.
 */
package com.application.bmc.icipharma;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class LogReportClickListener implements DialogInterface.OnClickListener {

    public final execwindow window;

    public LogReportClickListener(execwindow window) {
        this.window = window;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        try {
            // get the log file
            final File folder = new File(this.window.getExternalCacheDir() + "/ICISFELogs");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The day, month and four-digit year are joined with no separators, and the same
            // string names both the file and the subject.
            @SuppressLint("SimpleDateFormat") final SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            final String date = sdf.format(new Date());
            final String fileName = "Logs_" + date + ".log";
            final File readLogFile = new File(folder.getPath() + File.separator + fileName);
            if (!readLogFile.exists()) {
                // When today's file is absent, AppHelper.writeLog is called with empty text before
                // the path is sent.
                AppHelper.writeLog("");
            }

            // send log file
            final List<String> files = new ArrayList<>();
            files.add(readLogFile.getAbsolutePath());
            AppHelper.sendLogFiles(this.window, "ICISFE Android Application Log of " + date, files);
        }
        catch (Exception e1) {
            Toast.makeText(this.window, "Error to show Report Dialog", Toast.LENGTH_LONG).show();
        }
    }
}
