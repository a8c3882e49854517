package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dismisses the given dialog when any view is clicked.
 */
public final class DismissClickListener implements View.OnClickListener {
    private final DialogInterface dialog;

    public DismissClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
