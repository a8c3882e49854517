// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the worker thread analytics work runs on.
package app.analytics;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public final class Scheduler implements Executor {
    private final HandlerThread thread = new HandlerThread("Measurement Worker");
    private Handler handler;

    private synchronized Handler handler() {
        if (handler == null) {
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public boolean isWorkerThread() {
        return Thread.currentThread() == thread;
    }

    @Override
    public void execute(Runnable task) {
        handler().post(task);
    }
}
