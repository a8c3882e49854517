/*
 * Dialog key handler that returns true only for the back key, so that key is consumed and the
 * dialog's default back handling is skipped, while every other key returns false.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PharmacyKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean active = false;

        if (keyCode == KeyEvent.KEYCODE_BACK){
            active = true;
        }

        return active;

    }

}
