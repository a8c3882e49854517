package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the dialog whatever button was pressed; as a view listener it dismisses the given dialog
 * when any view is clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    private final DialogInterface dialog;

    public DismissClickListener() {
        this.dialog = null;
    }

    public DismissClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
