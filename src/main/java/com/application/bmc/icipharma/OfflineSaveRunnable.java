/*
 * Tells the Pharmacy screen that the server was unreachable and the data was stored locally,
 * clears the given table through Pharmacy.clearTable, then fires the given view's click handler
 * with performClick.
 */
package com.application.bmc.icipharma;

import android.widget.TableLayout;
import android.widget.TextView;

public final class OfflineSaveRunnable implements Runnable {
    public final TextView view;
    public final TableLayout layout;
    public final Pharmacy pharmacy;

    public OfflineSaveRunnable(Pharmacy pharmacy, TableLayout layout, TextView view) {
        this.pharmacy = pharmacy;
        this.layout = layout;
        this.view = view;
    }

    public final void run() {
        Pharmacy pharmacy = this.pharmacy;
        pharmacy.showMessage("Unable to Connect to Server.  This Saved in your Local Database");
        Pharmacy.clearTable(pharmacy, layout);
        view.performClick();
    }
}
