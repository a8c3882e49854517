/*
 * Derives a doctor's classification letter from the market potential and loyalty spinners on
 * NewDoctorActivtiy and writes it into classificationField whenever this spinner's selection
 * changes. Both selections are first copied into the activity's marketPotentialValue and
 * loyaltyValue fields. The pair is then matched against fixed range labels, and an unselected or
 * unmatched pair clears the field.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

public final class DoctorLevelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final NewDoctorActivtiy activity;

    public DoctorLevelSelectedListener(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NewDoctorActivtiy activity = this.activity;
        // Position 0 of this spinner clears the classification and leaves the stored values as
        // they were.
        if (position != 0) {
            activity.marketPotentialValue = activity.marketPotentialSpinner.getSelectedItem().toString();
            activity.loyaltyValue = activity.loyaltySpinner.getSelectedItem().toString();
            // Only the market potential index is checked here; the loyalty value just has to match
            // one of the labels below.
            if (activity.marketPotentialSpinner.getSelectedItemPosition() != 0) {
                // For loyalty "> 30", "21 -- 30" or "11 -- 20", a market of "> 30", "21 -- 30" or
                // "11 -- 20" gives A, and "6 -- 10" or "0 -- 5" gives C. The next four blocks
                // repeat the same split for the other two of these loyalty bands.
                if (activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue.equals("> 30") ||
                        activity.marketPotentialValue.equals("21 -- 30") && activity.loyaltyValue.equals("> 30") ||
                        activity.marketPotentialValue.equals("11 -- 20") && activity.loyaltyValue.equals("> 30")) {
                    activity.classificationField.setText("A");
                } else if (activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue.equals("> 30") ||
                        activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue.equals("> 30")) {
                    activity.classificationField.setText("C");
                } else if (activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue.equals("21 -- 30") ||
                        activity.marketPotentialValue.equals("21 -- 30") && activity.loyaltyValue.equals("21 -- 30") ||
                        activity.marketPotentialValue.equals("11 -- 20") && activity.loyaltyValue.equals("21 -- 30")) {
                    activity.classificationField.setText("A");
                } else if (activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue.equals("21 -- 30") ||
                        activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue.equals("21 -- 30")) {
                    activity.classificationField.setText("C");
                } else if (activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue.equals("11 -- 20") ||
                        activity.marketPotentialValue.equals("21 -- 30") && activity.loyaltyValue.equals("11 -- 20") ||
                        activity.marketPotentialValue.equals("11 -- 20") && activity.loyaltyValue.equals("11 -- 20")) {
                    activity.classificationField.setText("A");
                } else if (activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue.equals("11 -- 20") ||
                        activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue.equals("11 -- 20")) {
                    activity.classificationField.setText("C");
                } else if (activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue.equals("6 -- 10") ||
                        activity.marketPotentialValue.equals("21 -- 30") && activity.loyaltyValue.equals("6 -- 10") ||
                        activity.marketPotentialValue.equals("11 -- 20") && activity.loyaltyValue.equals("6 -- 10")) {
                    // With loyalty "6 -- 10" or "0 -- 5", a market of "> 30", "21 -- 30" or "11 --
                    // 20" gives B. For example, market "21 -- 30" with loyalty "6 -- 10" gives B.
                    activity.classificationField.setText("B");
                } else if (activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue.equals("6 -- 10")) {
                    activity.classificationField.setText("C");
                    // Only this pair also disables classificationField, and no branch in this
                    // listener enables it again.
                    activity.classificationField.setEnabled(false);
                } else if (activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue.equals("6 -- 10")) {
                    activity.classificationField.setText("C");
                } else if (activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue.equals("0 -- 5") ||
                        activity.marketPotentialValue.equals("21 -- 30") && activity.loyaltyValue.equals("0 -- 5") ||
                        activity.marketPotentialValue.equals("11 -- 20") && activity.loyaltyValue.equals("0 -- 5")) {
                    activity.classificationField.setText("B");
                } else if (activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue.equals("0 -- 5")) {
                    activity.classificationField.setText("C");
                } else if (activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue.equals("0 -- 5")) {
                    // Only the lowest pair gives D.
                    activity.classificationField.setText("D");
                } else {
                    // Any pair of labels not listed above clears the field.
                    activity.classificationField.setText("");
                }
            } else {
                activity.classificationField.setText("");
            }
        } else {
            activity.classificationField.setText("");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
