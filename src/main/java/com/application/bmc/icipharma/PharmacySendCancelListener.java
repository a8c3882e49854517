/*
 * Attached as the No button of the pharmacy send prompt; cancelling closes the prompt without
 * sending anything.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class PharmacySendCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
