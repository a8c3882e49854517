package com.application.bmc.icipharma;

import android.content.DialogInterface;

/**
 * No-op click listener for the "Try Again" button of the connection alert.
 */
public final class NoOpRetryClickListener implements DialogInterface.OnClickListener {
    /**
     * The button only closes the alert; it retries nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op: the Alert dialog only needs to be dismissed.
    }
}
