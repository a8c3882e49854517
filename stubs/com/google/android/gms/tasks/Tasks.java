// Stand-in for Google Play services' Tasks: await blocks a worker thread until a Task completes and
// gives its result, or its failure as an ExecutionException.
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        if (!task.isComplete()) {
            final CountDownLatch latch = new CountDownLatch(1);
            task.addOnCompleteListener(new java.util.concurrent.Executor() {
                @Override
                public void execute(Runnable command) {
                    command.run();
                }
            }, new OnCompleteListener<TResult>() {
                @Override
                public void onComplete(Task<TResult> completed) {
                    latch.countDown();
                }
            });
            latch.await();
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // This stub has no cancelled case; the real await throws CancellationException for a
        // cancelled task.
        throw new ExecutionException(task.getException());
    }
}
