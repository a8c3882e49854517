/*
 * Click listener that does nothing when a view is clicked.
 */
package com.application.bmc.icipharma.Adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
