/*
 * Wires the Yes button of the doctor-exists dialog to DeleteConfirmClickListener once the dialog
 * appears.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DoctorExistsDialogRunnable runnable;

    public DialogShowListener(DoctorExistsDialogRunnable runnable, AlertDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // getButton only returns the button after the dialog is shown, which is why the listener
        // is installed here and not in the builder.
        Button okButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new DeleteConfirmClickListener(this));
    }
}
