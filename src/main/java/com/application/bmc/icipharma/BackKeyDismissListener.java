/*
 * Dialog key listener that consumes the back key on both key-down and key-up, so the dialog
 * ignores back presses, and lets every other key through.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    // consumes the back key
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
