/*
 * Click listener with an empty body, so on the login error dialog a click only dismisses it.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class RetryDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }

}
