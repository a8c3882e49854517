package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

/**
 * The customer spinner's listener: the chosen customers are read from the picker dialog when the
 * call is sent, so a selection here changes nothing.
 */
public final class TradeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TradeActivity activity;

    public TradeSpinnerListener(TradeActivity activity) {
        this.activity = activity;
    }

    /**
     * Both callbacks are empty, so choosing or clearing a customer here has no side effect.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
