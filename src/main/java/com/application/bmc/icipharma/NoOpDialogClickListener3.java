package com.application.bmc.icipharma;

import android.content.DialogInterface;

/**
 * Dialog button handler that only lets the dialog close.
 */
public final class NoOpDialogClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Do nothing
    }
}
