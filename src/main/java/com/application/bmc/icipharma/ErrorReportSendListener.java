/*
 * Attaches today's log file to a share chooser, subject "ICISFE Android Application Log of " plus
 * the ddMMyyyy date. It rebuilds the log path itself and makes sure the file exists before handing
 * it to AppHelper.sendLogFiles.
 */
package com.application.bmc.icipharma;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * "Send" of the new-doctor screens' error dialogs: hands today's log file to AppHelper.sendLogFiles.
 */
public final class ErrorReportSendListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ErrorReportSendListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Built from the same folder name and the same Logs_ddMMyyyy.log pattern that
            // AppHelper.writeLog uses, so the attached file is the one the error entries go into.
            File logsDirectory = new File(activity.getExternalCacheDir() + "/ICISFELogs");
            if (!logsDirectory.exists()) {
                logsDirectory.mkdirs();
            }
            String date = new SimpleDateFormat("ddMMyyyy").format(new Date());
            File logFile = new File(logsDirectory.getPath() + File.separator + "Logs_" + date + ".log");
            // With no entry yet today, writeLog("") creates the file with one newline, so
            // FileProvider has a file to share.
            if (!logFile.exists()) {
                AppHelper.writeLog("");
            }
            ArrayList<String> files = new ArrayList<>();
            files.add(logFile.getAbsolutePath());
            AppHelper.sendLogFiles(activity, "ICISFE Android Application Log of " + date, files);
        } catch (Exception e) {
            Toast.makeText(activity, "Error to show Report Dialog", Toast.LENGTH_LONG).show();
        }
    }
}
