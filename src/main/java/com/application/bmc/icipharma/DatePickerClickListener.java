/*
 * Click handler that opens a date picker preset to today. It writes the current year, month and
 * day into the activity's selected fields, then passes those fields as the dialog's start values
 * and hands the pick to DateSetHandler, which reaches the activity through this listener.
 */
package com.application.bmc.icipharma;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final execwindow1 execwindow;

    public DatePickerClickListener(execwindow1 execwindow1) {
        this.execwindow = execwindow1;
    }

    @Override
    public final void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        // MONTH is counted from 0.
        this.execwindow.selectedYear = cal.get(Calendar.YEAR);
        this.execwindow.selectedMonth = cal.get(Calendar.MONTH);
        this.execwindow.selectedDay = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this.execwindow, new DateSetHandler(this), this.execwindow.selectedYear, this.execwindow.selectedMonth, this.execwindow.selectedDay);
        dialog.show();
    }
}
