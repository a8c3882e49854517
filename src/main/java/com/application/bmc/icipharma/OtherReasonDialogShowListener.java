package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Show listener of the "Other" dialog built from R.layout.dialog_answer. On show, it
 * replaces the positive button's click handler with
 * {@link OtherReasonSaveClickListener}, so the dialog stays open until the field is filled.
 */
public final class OtherReasonDialogShowListener implements DialogInterface.OnShowListener {

    public final View dialogView;
    public final OtherReasonSpinnerListener outer;

    public OtherReasonDialogShowListener(OtherReasonSpinnerListener outer, View dialogView) {
        this.outer = outer;
        this.dialogView = dialogView;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        // getButton returns the button only after the dialog is shown, which is why this runs in
        // onShow.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Replacing the click listener removes the automatic dismiss, so the save listener decides
        // when to close.
        button.setOnClickListener(new OtherReasonSaveClickListener(this, dialogInterface));
    }
}
