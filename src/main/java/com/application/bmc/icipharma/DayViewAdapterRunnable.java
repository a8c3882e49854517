/*
 * Runnable that puts the DayViewActivity's adapter on its list view, then clears focus from
 * whichever view holds it and gives focus to the list.
 */
package com.application.bmc.icipharma;

public final class DayViewAdapterRunnable implements Runnable {
    public final DayViewActivity activity;

    public DayViewAdapterRunnable(DayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DayViewActivity activity = this.activity;
        activity.listView.setAdapter(activity.adapter);
        if (activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }
        activity.listView.requestFocus();
    }
}
