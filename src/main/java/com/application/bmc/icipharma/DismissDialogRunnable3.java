package com.application.bmc.icipharma;

import android.app.Dialog;

public final class DismissDialogRunnable3 implements Runnable {
    public final com.application.bmc.icipharma.SubmitAttendanceTask holder;

    public DismissDialogRunnable3(com.application.bmc.icipharma.SubmitAttendanceTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        com.application.bmc.icipharma.SubmitAttendanceTask holder = this.holder;
        Dialog dialog = holder.progressDialog;
        // The null and isShowing checks keep this safe when the dialog was never created or was
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            holder.progressDialog.dismiss();
        }
    }
}
