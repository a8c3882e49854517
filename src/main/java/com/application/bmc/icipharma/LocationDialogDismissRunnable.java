/*
 * Closes the progress dialog of a LocationCallTask when run.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;

public final class LocationDialogDismissRunnable implements Runnable {
	public final ManagersExecutionActivity.LocationCallTask holder;

	public LocationDialogDismissRunnable (ManagersExecutionActivity.LocationCallTask holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Dialog progressDialog = this.holder.progressDialog;
		// Acts only when the dialog exists and is still showing, so later or repeated runs do
		// nothing.
		if (progressDialog != null && progressDialog.isShowing())
			this.holder.progressDialog.dismiss();
	}
}
