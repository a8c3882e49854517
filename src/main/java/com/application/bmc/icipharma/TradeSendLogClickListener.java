/*
 * On a dialog click, builds the path of today's log file under ICISFELogs in the external cache
 * directory and passes that one path to AppHelper.sendLogFiles with a subject that includes the
 * date. If the file is missing, it first calls AppHelper.writeLog with an empty entry. Any
 * exception is caught and reported with a toast.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TradeSendLogClickListener implements DialogInterface.OnClickListener {

    private final TradeActivity activity;

    public TradeSendLogClickListener(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        File logsDirectory;
        String log_file_name;
        List<String> fileToSend;
        File logFile;
        try {
            logsDirectory = new File(activity.getExternalCacheDir()
                    + "/ICISFELogs");
            if (!logsDirectory.exists()) {
                logsDirectory.mkdirs();
            }
            // Day, month and four-digit year with no separators, so each calendar day maps to its
            // own file name.
            SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
            String strdate = format.format(new Date()).toString();
            log_file_name = "Logs_" + strdate + ".log";
            logFile = new File(logsDirectory.getPath() + File.separator
                    + log_file_name);
            if (!logFile.exists()) {
                // An empty entry is written only when today's file is missing; the path is
                // attached either way.
                AppHelper.writeLog("");
            }
            fileToSend = new ArrayList<>();
            fileToSend.add(logFile.getAbsolutePath());
            AppHelper.sendLogFiles(activity,
                    "ICISFE Android Application Log of " + strdate, fileToSend);
        } catch (Exception e) {
            Toast.makeText(activity, "Error to show Report Dialog", Toast.LENGTH_LONG).show();
        }
    }
}
