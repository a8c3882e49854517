/*
 * Dialog button listener that ticks the static radioKol radio button of ManagersExecutionActivity
 * whichever button was clicked.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

public final class CheckAllowedOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManagersExecutionActivity.radioKol.setChecked(true);
    }
}
