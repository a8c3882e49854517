/*
 * Reusable View click handler that dismisses a dialog captured at construction, used where a
 * button's listener is set directly and no automatic dismissal happens.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.View;

/**
 * Click listener that dismisses its captured DialogInterface.
 */
public final class DialogCancelClickListener implements View.OnClickListener {

    public final DialogInterface dialog;

    public DialogCancelClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
