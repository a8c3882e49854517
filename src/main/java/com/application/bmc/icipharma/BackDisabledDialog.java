/*
 * A Dialog with the given theme whose back key does nothing, so only the dialog's own controls can
 * close it.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class BackDisabledDialog extends Dialog {

    public BackDisabledDialog(FragmentActivity activity, int strtTheme) {
        super(activity, strtTheme);

    }
    @Override
    public void onBackPressed() {
    }
}
