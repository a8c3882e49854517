/*
 * Opens a date picker, set to today, when a stock row's calendar icon is tapped, and writes the
 * chosen date into that row's expiry field as month/day/year text.
 */
package com.application.bmc.icipharma;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Picks the expiry date of a stock row of execwindow into the row's expiry field.
 */
public final class ExpiryMonthPickerClickListener implements View.OnClickListener {
    public final execwindow window;
    public final ImageView calendarImage;

    public ExpiryMonthPickerClickListener(execwindow window, ImageView calendarImage) {
        this.window = window;
        this.calendarImage = calendarImage;
    }

    @Override
    public void onClick(View view) {
        // The field is found by position, not by id: the icon's parent must be a LinearLayout
        // whose child at index 2 is an EditText, or the casts throw.
        final EditText expiryEdit = (EditText) ((LinearLayout) calendarImage.getParent()).getChildAt(2);
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(window, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, so 1 is added, and nothing is zero-padded: the
                // fifth day of March arrives as month 2 and gives text starting 3/5/.
                expiryEdit.setText((month + 1) + "/" + dayOfMonth + "/" + year);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
