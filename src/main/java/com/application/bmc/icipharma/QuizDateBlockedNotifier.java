/*
 * Shows the date-restriction message through QuizQuestionActivity's showToast when run, and keeps
 * no other state.
 */
package com.application.bmc.icipharma;

public final class QuizDateBlockedNotifier implements Runnable {
    public final QuizQuestionActivity activity;

    public QuizDateBlockedNotifier(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call with Selected Doctor cannot be done due to date");
    }
}
