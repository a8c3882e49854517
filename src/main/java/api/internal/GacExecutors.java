/*
 * Holds one process-wide executor service shared by its callers.
 */
package api.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.NamedThreadFactory;

public final class GacExecutors {

    /** Shared executor with two threads that may time out when idle. */
    public static final ExecutorService executor;

    static {
        final ThreadFactory threadFactory = new NamedThreadFactory("GAC_Executor", false);
        // Core and maximum sizes are both 2 and the queue is unbounded, so extra tasks wait in the
        // queue instead of starting threads or being rejected.
        final ThreadPoolExecutor threadPool =
                new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        // Idle threads exit after 60 seconds, so the pool can shrink to zero threads between
        // bursts.
        threadPool.allowCoreThreadTimeOut(true);
        // The wrapper stops callers from casting back to ThreadPoolExecutor and changing its
        // settings.
        executor = Executors.unconfigurableExecutorService(threadPool);
    }
}
