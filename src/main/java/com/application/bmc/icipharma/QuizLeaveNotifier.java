/*
 * Shows a message through QuizQuestionActivity's showToast saying that leave or an unplanned
 * meeting blocks today's call.
 */
package com.application.bmc.icipharma;

public final class QuizLeaveNotifier implements Runnable {
    public final QuizQuestionActivity activity;

    public QuizLeaveNotifier(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("You cannot execute call for today since you're on leave or unplanned meeting");
    }
}
