/*
 * Dialog click handler whose body is empty, for buttons that need no action of their own.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

/**
 * Click listener that does nothing.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
