package com.application.bmc.icipharma;

import android.animation.ValueAnimator;

/**
 * Moves the quiz screen's circular progress bar along with the animator's value.
 */
public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final QuizQuestionActivity activity;

    public ProgressAnimationListener(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does. A float animator fails this
        // cast.
        activity.timerProgress.setProgress((Integer) animation.getAnimatedValue());
    }
}
