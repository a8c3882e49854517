/*
 * Reattaches the DayViewActivity's adapter to its list so the rows are rebuilt, then moves focus
 * from whatever view held it onto the list.
 */
package com.application.bmc.icipharma;

public final class ListRefreshRunnable implements Runnable {
    public final DayViewActivity activity;

    public ListRefreshRunnable(DayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.listView.setAdapter(this.activity.adapter);
        if (this.activity.getCurrentFocus() != null)
            this.activity.getCurrentFocus().clearFocus();
        this.activity.listView.requestFocus();
    }
}
