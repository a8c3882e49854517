package com.application.bmc.icipharma;

import android.animation.ValueAnimator;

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
        // The 3000 ms animation lasts 3 seconds; the duration field is the count it reaches and is
        // not used as a time.
        ValueAnimator counter = ValueAnimator.ofInt(0, this.duration);
        counter.setDuration(3000);
        counter.addUpdateListener(animation -> this.activity.plansCount.setText(String.valueOf(animation.getAnimatedValue())));
        counter.start();
    }
}
