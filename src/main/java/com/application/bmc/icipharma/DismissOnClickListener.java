/*
 * A dialog button handler that only dismisses the dialog it was clicked on.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
