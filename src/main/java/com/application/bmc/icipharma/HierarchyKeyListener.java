/*
 * Key listener that consumes the back key so it cannot close the hierarchy dialog; every other key
 * is left unhandled.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class HierarchyKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
