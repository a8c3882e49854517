/*
 * Receives the picked date and writes it to the activity in two shapes: selectedDate as
 * month/day/year and the on-screen label as day-month-year. The picker's month is 0-based, so both
 * add 1; month 2 with day 5 gives "3/5/" and "5-3-", each followed by the year.
 */
package com.application.bmc.icipharma;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    public final DatePickerClickListener clickListener;

    public DateSetHandler(DatePickerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        this.clickListener.execwindow.selectedDate = (month + 1) + "/" + day + "/" + year;
        this.clickListener.execwindow.dateText.setText(new StringBuilder(String.valueOf(day)).append("-").append(month + 1).append("-").append(year));
    }
}
