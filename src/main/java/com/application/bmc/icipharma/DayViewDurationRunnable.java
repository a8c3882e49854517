package com.application.bmc.icipharma;

/**
 * Shows the plans count, counting up over a fixed duration.
 */
public final class DayViewDurationRunnable implements Runnable {
    public final DayViewActivity activity;
    public final int duration;

    public DayViewDurationRunnable(DayViewActivity activity2, int i) {
        this.activity = activity2;
        this.duration = i;
    }

    @Override
    public final void run() {
        // The 3e3 ms animation lasts 3 seconds; the duration field is passed on to b and is not
        // used as a time.
        this.activity.plansCount.c.setDuration((long) 3e3);
        this.activity.plansCount.b(this.duration);
    }
}
