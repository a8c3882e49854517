/*
 * Handles the qualification spinner on the new doctor screen. Every selection first moves focus to
 * the qualification label. A choice whose id is not 7141 clears and hides the qualification other
 * text, while 7141 opens a dialog asking for free text. In that dialog an empty entry is refused
 * with a toast and the dialog stays open, while a filled one is stored in qualificationOtherValue
 * and shown in its now visible row. Cancel resets the spinner to its first entry and clears that
 * state.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public final class SpecialtyOtherSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NewDoctorActivtiy activity;

    public SpecialtyOtherSpinnerListener(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Focus moves to the label on every selection, before the id is checked, so it also
        // happens on the early-return path.
        activity.qualificationLabel.setFocusableInTouchMode(true);
        activity.qualificationLabel.requestFocus();
        if (!activity.qualificationIds.get(position).equals("7141")){ // 7141= OTHER
            activity.qualificationOtherTextField.setText("");
            activity.qualificationOtherValue = "";
            activity.qualificationOtherLayout.setVisibility(View.GONE);
            return;
        }

        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_answer, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Other");
        builder.setCancelable(false);
        // The OK button is created without a handler and gets one in onShow instead, which stops
        // it from dismissing the dialog before the text is checked.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Returning the spinner to position 0 keeps the Other qualification from staying
                // selected with no text.
                activity.qualificationSpinner.setSelection(0);
                activity.qualificationOtherTextField.setText("");
                activity.qualificationOtherValue = "";
                activity.qualificationOtherLayout.setVisibility(View.GONE);
            }
        });

        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new SpecialtyDialogShowListener(this, dialogView));
        alertDialog.show();

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    private final class SpecialtyDialogShowListener implements DialogInterface.OnShowListener {
        private final SpecialtyOtherSpinnerListener listener;
        private final View view;

        SpecialtyDialogShowListener(SpecialtyOtherSpinnerListener listener, View view) {
            this.listener = listener;
            this.view = view;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // The positive button is fetched only here because it is available once the dialog is
            // shown.
            final Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(new SpecialtyTextSaveListener(this, dialog));
        }

        private final class SpecialtyTextSaveListener implements View.OnClickListener {

            private final SpecialtyDialogShowListener showListener;
            private final DialogInterface dialog;

            SpecialtyTextSaveListener(SpecialtyDialogShowListener showListener, DialogInterface dialog) {
                this.showListener = showListener;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View view) {
                final EditText editText = this.showListener.view.findViewById(R.id.editText);
                // An empty field stops here, so nothing is saved and the dialog is not dismissed.
                if (editText.getText().length() == 0 || editText.getText().equals("")) {
                    Toast.makeText(this.showListener.listener.activity, "Fill the other field", Toast.LENGTH_SHORT).show();
                    return;
                }

                // save text
                this.showListener.listener.activity.qualificationOtherValue = editText.getText().toString();

                // The value is saved before the dialog is dismissed and is then copied into the
                // visible field.
                this.dialog.dismiss();

                this.showListener.listener.activity.qualificationOtherTextField.setText(this.showListener.listener.activity.qualificationOtherValue);
                this.showListener.listener.activity.qualificationOtherLayout.setVisibility(View.VISIBLE);

            }
        }
    }
}
