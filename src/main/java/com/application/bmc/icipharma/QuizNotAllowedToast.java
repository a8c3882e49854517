/*
 * Shows a short toast on the download task's outer activity saying the user may not take this
 * quiz.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class QuizNotAllowedToast implements Runnable {

    public final DownloadQuiz.BackgroundTask downloadTask;

    public QuizNotAllowedToast(DownloadQuiz.BackgroundTask task) {
        this.downloadTask = task;
    }

    public final void run() {
        Toast.makeText(downloadTask.outer.activity, "Not Allowed to take this quiz", Toast.LENGTH_SHORT).show();
    }
}
