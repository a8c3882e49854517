/*
 * Handles the Cancel button of the location change dialog by doing nothing, so the dialog's own
 * dismissal on a button click is the only effect.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class CancelLocationClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
