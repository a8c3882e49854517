/*
 * A dialog button handler that does nothing when its button is clicked.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class EmptyOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action required
    }
}
