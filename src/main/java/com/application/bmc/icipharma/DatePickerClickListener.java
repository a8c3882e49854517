package com.application.bmc.icipharma;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker that starts on today's date.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final execwindow1 execwindow;

    public DatePickerClickListener(execwindow1 execwindow1) {
        this.execwindow = execwindow1;
    }

    @Override
    public final void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (counted from 0) and DAY_OF_MONTH.
        this.execwindow.selectedYear = cal.get(1);
        this.execwindow.selectedMonth = cal.get(2);
        this.execwindow.selectedDay = cal.get(5);
        DatePickerDialog dialog = new DatePickerDialog(this.execwindow, new DateSetHandler(this), this.execwindow.selectedYear, this.execwindow.selectedMonth, this.execwindow.selectedDay);
        dialog.show();
    }
}
