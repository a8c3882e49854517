/*
 * Dialog button handler that cancels its dialog whichever button was pressed.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class PharmacyCancelListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
