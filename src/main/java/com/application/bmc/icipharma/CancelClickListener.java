/*
 * Dialog click handler that cancels its dialog whatever button was pressed, so any cancel listener
 * on it runs.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
