package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows only the Back key, so Back cannot dismiss the dialog; all other keys pass through.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
