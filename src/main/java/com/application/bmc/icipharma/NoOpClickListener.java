/*
 * Dialog button handler whose onClick has an empty body, so pressing the button runs no code here.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
