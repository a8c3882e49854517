/*
 * Handles the doctor type spinner on the new doctor screen. Picking the type whose id is 5 opens
 * an Other dialog for free text, and any other type clears the saved other value and hides its
 * row. The dialog's OK button is rewired once the dialog is showing: an empty entry keeps the
 * dialog open with a toast, while a filled one is stored in otherValue, shown in otherTextField,
 * and makes its row visible. Cancel puts the spinner back to its first entry and clears the same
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

public final class DoctorTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NewDoctorActivtiy activity;

    public DoctorTypeSpinnerListener(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (this.activity.doctorTypeIds.get(position).equals("5")) {
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_answer, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Other");
            builder.setCancelable(false);
            // A null listener only creates the OK button. Its real handler is attached in onShow,
            // because a handler given here would close the dialog even when the field is empty.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Resetting the spinner to position 0 drops the Other choice, so that type is
                    // not left selected without text.
                    DoctorTypeSpinnerListener.this.activity.doctorTypeSpinner.setSelection(0);
                    activity.otherTextField.setText("");
                    DoctorTypeSpinnerListener.this.activity.otherValue = "";
                    DoctorTypeSpinnerListener.this.activity.docTypeOtherLayout.setVisibility(View.GONE);
                }

            });

            builder.setView(dialogView);

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new OtherDialogShowListener(this, dialogView));
            alertDialog.show();
        }
        else {
            activity.otherTextField.setText("");
            DoctorTypeSpinnerListener.this.activity.otherValue = "";
            activity.docTypeOtherLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    private final class OtherDialogShowListener implements DialogInterface.OnShowListener {
        private final DoctorTypeSpinnerListener listener;
        private final View view;

        OtherDialogShowListener(DoctorTypeSpinnerListener listener, View view) {
            this.listener = listener;
            this.view = view;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // The positive button is looked up only after the dialog is shown, which is why its
            // handler is set here and not while building.
            final Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(new OtherTextSaveListener(this, dialog));
        }

        private final class OtherTextSaveListener implements View.OnClickListener {
            private final OtherDialogShowListener showListener;
            private final DialogInterface dialog;

            OtherTextSaveListener(OtherDialogShowListener showListener, DialogInterface dialog) {
                this.showListener = showListener;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View view) {
                final EditText editText = this.showListener.view.findViewById(R.id.editText);
                // An empty field shows a toast and returns, leaving the dialog open for another
                // try.
                if (editText.getText().length() == 0 || editText.getText().equals("")) {
                    Toast.makeText(this.showListener.listener.activity, "Fill the other field", Toast.LENGTH_SHORT).show();
                    return;
                }

                // save text
                this.showListener.listener.activity.otherValue = editText.getText().toString();

                this.dialog.dismiss();

                this.showListener.listener.activity.otherTextField.setText(this.showListener.listener.activity.otherValue);
                this.showListener.listener.activity.docTypeOtherLayout.setVisibility(View.VISIBLE);

            }
        }
    }
}
