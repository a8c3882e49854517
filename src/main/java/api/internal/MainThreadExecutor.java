/*
 * Executor whose thread is fixed by the constructor. One constructor uses a MessageHandler on a
 * given looper, and the other uses a LooperHandler on the main looper.
 */
package api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import handlers.LooperHandler;
import messaging.MessageHandler;

/** {@link Executor} that posts tasks to a handler. */
public final class MainThreadExecutor implements Executor {

    public final int mode;

    public final Handler handler;

    public MainThreadExecutor(Looper loop) {
        mode = 1;
        handler = new MessageHandler(loop);
    }

    public MainThreadExecutor() {
        mode = 2;
        handler = new LooperHandler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        // Every branch posts the command in the same way; only the handler chosen at construction
        // decides where it runs.
        switch (mode) {
            case 0: {
                handler.post(command);
                return;
            }
            case 1: {
                handler.post(command);
                return;
            }
            default: {
                handler.post(command);
            }
        }
    }
}
