/*
 * Dialog button handler that only dismisses its dialog; it serves as the "No" choice of the doctor
 * confirmation.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class HierarchyCancelListener implements DialogInterface.OnClickListener 
{
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
