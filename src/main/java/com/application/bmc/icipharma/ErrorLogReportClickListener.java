/*
 * Sends the current day's application log through AppHelper when a dialog button is pressed. It
 * makes sure a log folder exists under the activity's external cache directory, builds the path of
 * the day's file and hands that one path to AppHelper.sendLogFiles. If any step throws, an error
 * toast is shown instead.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ErrorLogReportClickListener implements DialogInterface.OnClickListener {
    public final SavedCareCustomer customer;

    public ErrorLogReportClickListener(final SavedCareCustomer customer) {
        this.customer=customer;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        final SavedCareCustomer customer = this.customer;
        try {
            final File root;
            root = new File(customer.getExternalCacheDir() + "/ICISFELogs");
            if (!root.exists()) {
                root.mkdirs();
            }

            // The pattern gives two day digits, two month digits and four year digits with no
            // separators, so each calendar day maps to exactly one file name.
            final String logFileCreationDate = new SimpleDateFormat("ddMMyyyy").format(new Date());
            final File file = new File(root.getPath() + File.separator + "Logs_" + logFileCreationDate + ".log");

            // When the day's file does not exist yet, AppHelper.writeLog is called before the path
            // is attached.
            if (file.exists() == false) {
                AppHelper.writeLog("");
            }
            final ArrayList<String> filePathList = new ArrayList<>();
            filePathList.add(file.getAbsolutePath());
            final String subject = "ICISFE Android Application Log of " + logFileCreationDate;
            AppHelper.sendLogFiles(customer, subject, filePathList);
        } catch (Exception e) {
            // Any exception from building the path or sending the log is caught here and is
            // reported only as a long toast.
            Toast.makeText(customer, "Error to show Report Dialog", Toast.LENGTH_LONG).show();
        }
    }
}
