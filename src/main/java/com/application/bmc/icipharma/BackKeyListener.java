/*
 * Consumes Back key presses on a dialog by returning true for them, so Back cannot close it; other
 * keys pass through.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
