package com.application.bmc.icipharma;

import android.os.CountDownTimer;

/**
 * The countdown of one quiz question: counts the seconds taken into the screen's elapsedTime, shows
 * the seconds left, and when the time is up moves on to the next question as the answer dialog's
 * OK does.
 */
public final class QuestionTimer extends CountDownTimer {
    public final QuizQuestionActivity activity;
    public final long timerCount;

    public QuestionTimer(QuizQuestionActivity activity, long timerCount) {
        super(timerCount, 1000);
        this.activity = activity;
        this.timerCount = timerCount;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With timerCount 30000 and 12000 ms left, elapsedTime is 18 seconds.
        activity.elapsedTime = (timerCount - millisUntilFinished) / 1000;
        if (activity.timerText != null) {
            // Whole seconds, rounded down: 12900 ms left shows 12.
            activity.timerText.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        // The quiz was already handed to submit after its last question.
        if (activity.isLastQuestion) {
            return;
        }
        // A timeout counts the full time: 30000 gives 30.
        activity.elapsedTime = timerCount / 1000;
        if (activity.answerDialog != null && activity.answerDialog.isShowing()) {
            activity.answerDialog.dismiss();
        }
        // The answer views are kept once currentIndex has reached the question count.
        if (activity.currentIndex != activity.questions.size()) {
            activity.answerLayout.removeAllViews();
        }
        activity.showQuestion();
    }
}
