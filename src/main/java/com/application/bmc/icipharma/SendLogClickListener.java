/*
 * Dialog handler that sends the current day's log file. It makes sure an AcmeSFELogs folder exists
 * in the external cache and builds today's path as Logs_ddMMyyyy.log. When that file is absent, it
 * calls AppHelper.writeLog with an empty string. It then passes the single absolute path to
 * AppHelper.sendLogFiles with a subject that carries the same date. Any exception in these steps
 * ends in a long error toast.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class SendLogClickListener implements DialogInterface.OnClickListener {
    public final QuizQuestionActivity activity;

    public SendLogClickListener(QuizQuestionActivity quizQuestionActivity) {
        this.activity = quizQuestionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        try {
            File dirLog = new File(this.activity.getExternalCacheDir() + "/AcmeSFELogs");
            if (!dirLog.exists()) {
                dirLog.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            String date = sdf.format(new Date());
            File logFile = new File(String.valueOf(String.valueOf(dirLog.getPath())) + File.separator + ("Logs_" + date + ".log"));
            if (!logFile.exists()) {
                AppHelper.writeLog("");
            }
            ArrayList<String> filePath = new ArrayList<>();
            filePath.add(logFile.getAbsolutePath());
            AppHelper.sendLogFiles(this.activity, "AcmeSFE Android Application Log of " + date, filePath);
        } catch (Exception ex) {
            Toast.makeText(this.activity, "Error to show Report Dialog", Toast.LENGTH_LONG).show();
        }
    }
}
