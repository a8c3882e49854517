package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

/**
 * Place-of-calling spinner listener. When the selected id is "3" ("Other"), it shows
 * a dialog built from dialog_answer.xml whose positive button is wired in
 * OtherReasonDialogShowListener and whose Cancel button resets the spinner and the
 * "other" text. Any other selection clears the "other" text and hides its layout.
 */
public final class OtherReasonSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final NewDoctorActivtiy activity;

    public OtherReasonSpinnerListener(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override public void onNothingSelected(AdapterView<?> arg0) {}

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Move the focus to the label
        activity.preferredPlaceLabel.setFocusableInTouchMode(true);
        activity.preferredPlaceLabel.requestFocus();

        String selectedPlaceOfCalling = activity.placeOfCallingIds.get(arg2);
        // This compares the id at the selected position, not the position itself.
        if (selectedPlaceOfCalling.equals("3")) {
            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(activity);

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            final View dialogView = inflater.inflate(R.layout.dialog_answer, null);
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

            dialog.setTitle("Other");
            dialog.setCancelable(false);
            // A null listener stops the button from dismissing on its own.
            // OtherReasonDialogShowListener sets the real handler after show.
            dialog.setPositiveButton(android.R.string.ok, null);
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // setSelection(0) calls this listener again with a non-"3" id, which clears
                    // the same fields a second time.
                    activity.placeOfCallingSpinner.setSelection(0);
                    activity.placeOfCallingOtherTextField.setText("");
                    activity.otherPlaceText = "";
                    activity.placeOfCallingOtherLayout.setVisibility(View.GONE);
                }
            });

            dialog.setView(dialogView);

            // The show listener must be set before show(), because the buttons only exist once the
            // dialog is shown.
            final AlertDialog dialog1 = dialog.create();
            dialog1.setOnShowListener(new OtherReasonDialogShowListener(this, dialogView));
            dialog1.show();
        } else {
            activity.placeOfCallingOtherTextField.setText("");
            activity.otherPlaceText = "";
            activity.placeOfCallingOtherLayout.setVisibility(View.GONE);
        }
    }
}
