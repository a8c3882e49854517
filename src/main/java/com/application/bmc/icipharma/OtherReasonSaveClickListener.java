package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Positive button handler of the "Other" dialog (R.layout.dialog_answer). If the
 * EditText is empty, shows a "Fill the other field" Toast; otherwise stores the text,
 * dismisses the dialog, shows the text in the other-text field and makes its layout
 * visible.
 */
public final class OtherReasonSaveClickListener implements View.OnClickListener {

    public final OtherReasonDialogShowListener showListener;
    public final DialogInterface dialog;

    public OtherReasonSaveClickListener(OtherReasonDialogShowListener showListener,
                                        DialogInterface dialog) {
        this.showListener = showListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EditText editText = showListener.dialogView.findViewById(R.id.editText);
        // An empty field keeps the dialog open, because the positive button no longer dismisses it
        // automatically.
        if (editText.getText().length() == 0 || editText.getText().equals("")) {
            Toast.makeText(showListener.outer.activity, "Fill the other field",
                    Toast.LENGTH_SHORT).show();
        } else {
            // The text is stored before dismiss, so the activity holds it even if the views below
            // change.
            showListener.outer.activity.otherPlaceText = editText.getText().toString();
            dialog.dismiss();
            showListener.outer.activity.placeOfCallingOtherTextField
                    .setText(showListener.outer.activity.otherPlaceText);
            showListener.outer.activity.placeOfCallingOtherLayout.setVisibility(View.VISIBLE);
        }
    }
}
