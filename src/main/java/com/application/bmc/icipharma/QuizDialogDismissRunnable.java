/*
 * Dismisses the quiz submit task's progress dialog only when it exists and is showing, so running
 * it when the dialog is null or already closed does nothing.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;

public final class QuizDialogDismissRunnable implements Runnable {
    public final QuizQuestionActivity.SubmitQuizTask task;
    public QuizDialogDismissRunnable(QuizQuestionActivity.SubmitQuizTask task) {
        this.task = task;
    }
    public final void run() {
        if(task.progressDialog != null && task.progressDialog.isShowing()){
            task.progressDialog.dismiss();
        }
    }
}
