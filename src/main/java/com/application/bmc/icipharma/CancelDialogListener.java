/*
 * Dialog button handler that cancels the dialog whose button was clicked, whichever button that
 * is.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
