package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key so it cannot close the dialog; every other key passes through.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
