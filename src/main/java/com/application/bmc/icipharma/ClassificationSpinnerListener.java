/*
 * Derives a letter class from the activity's market-potential and loyalty spinners whenever the
 * spinner it listens on changes, and writes it to classificationField. It clears the field when
 * the firing spinner or the loyalty spinner is at position 0. With market "> 30", "21 -- 30" or
 * "11 -- 20", a loyalty of "11 -- 20" or above gives A, and "6 -- 10" or "0 -- 5" gives B. Market
 * "6 -- 10" always gives C. Market "0 -- 5" gives C, except D when loyalty is also "0 -- 5".
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

public final class ClassificationSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final NewDoctorActivtiy activity;

    public ClassificationSpinnerListener(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This checks the position of the spinner that fired; the loyalty position is checked on
        // its own below, while the market spinner's position is not checked here.
        if (position != 0) {
            // Both texts are stored on the activity before the comparison, and the string equality
            // tests compare against them.
            activity.marketPotentialValue = activity.marketPotentialSpinner.getSelectedItem().toString();
            activity.loyaltyValue = activity.loyaltySpinner.getSelectedItem().toString();
            if (activity.loyaltySpinner.getSelectedItemPosition() != 0) {

                // The branches follow loyalty from highest to lowest, each splitting the market
                // values into a letter; for example market "21 -- 30" with loyalty "6 -- 10"
                // reaches the fourth pair and gives B. Any pair that is not listed, such as a
                // market text outside these five values, falls to the final else and clears the
                // field.
                if ((activity.marketPotentialValue.equals("> 30")
                        && activity.loyaltyValue.equals("> 30"))
                        || (activity.marketPotentialValue
                        .equals("21 -- 30") && activity.loyaltyValue
                        .equals("> 30"))
                        || (activity.marketPotentialValue
                        .equals("11 -- 20") && activity.loyaltyValue
                        .equals("> 30")))
                    activity.classificationField.setText("A");

                else if ((activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue
                        .equals("> 30"))
                        || (activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue
                        .equals("> 30")))
                    activity.classificationField.setText("C");


                else if ((activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue
                        .equals("21 -- 30"))
                        || (activity.marketPotentialValue
                        .equals("21 -- 30") && activity.loyaltyValue
                        .equals("21 -- 30"))
                        || (activity.marketPotentialValue
                        .equals("11 -- 20") && activity.loyaltyValue
                        .equals("21 -- 30")))
                    activity.classificationField.setText("A");

                else if ((activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue
                        .equals("21 -- 30"))
                        || (activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue
                        .equals("21 -- 30")))
                    activity.classificationField.setText("C");


                else if ((activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue
                        .equals("11 -- 20"))
                        || (activity.marketPotentialValue
                        .equals("21 -- 30") && activity.loyaltyValue
                        .equals("11 -- 20"))
                        || (activity.marketPotentialValue
                        .equals("11 -- 20") && activity.loyaltyValue
                        .equals("11 -- 20")))
                    activity.classificationField.setText("A");

                else if ((activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue
                        .equals("11 -- 20"))
                        || (activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue
                        .equals("11 -- 20")))
                    activity.classificationField.setText("C");


                else if ((activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue
                        .equals("6 -- 10"))
                        || (activity.marketPotentialValue
                        .equals("21 -- 30") && activity.loyaltyValue
                        .equals("6 -- 10"))
                        || (activity.marketPotentialValue
                        .equals("11 -- 20") && activity.loyaltyValue
                        .equals("6 -- 10")))
                    activity.classificationField.setText("B");

                else if ((activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue
                        .equals("6 -- 10"))
                        || (activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue
                        .equals("6 -- 10")))
                    activity.classificationField.setText("C");


                else if ((activity.marketPotentialValue.equals("> 30") && activity.loyaltyValue
                        .equals("0 -- 5"))
                        || (activity.marketPotentialValue
                        .equals("21 -- 30") && activity.loyaltyValue
                        .equals("0 -- 5"))
                        || (activity.marketPotentialValue
                        .equals("11 -- 20") && activity.loyaltyValue
                        .equals("0 -- 5")))
                    activity.classificationField.setText("B");

                else if ((activity.marketPotentialValue.equals("6 -- 10") && activity.loyaltyValue
                        .equals("0 -- 5")))
                    activity.classificationField.setText("C");

                else if ((activity.marketPotentialValue.equals("0 -- 5") && activity.loyaltyValue
                        .equals("0 -- 5")))
                    activity.classificationField.setText("D");

                else
                    activity.classificationField.setText("");
            } else
                activity.classificationField.setText("");
        } else
            activity.classificationField.setText("");
    }

    /**
     * A spinner with no selection leaves the field as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
