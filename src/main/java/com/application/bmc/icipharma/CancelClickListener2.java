package com.application.bmc.icipharma;

import android.content.DialogInterface;

/**
 * Dialog button listener that only cancels the dialog.
 */
public final class CancelClickListener2 implements DialogInterface.OnClickListener {
    public CancelClickListener2() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
