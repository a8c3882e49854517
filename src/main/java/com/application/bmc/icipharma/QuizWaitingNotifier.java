/*
 * Shows the waiting-for-server-connection message through QuizQuestionActivity's showToast when
 * run.
 */
package com.application.bmc.icipharma;

public final class QuizWaitingNotifier implements Runnable {
    public final QuizQuestionActivity activity;

    public QuizWaitingNotifier(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Waiting for server connection");
    }
}
