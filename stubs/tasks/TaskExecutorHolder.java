// Stand-in for Google Play services' TaskExecutors as api code names it: the same main-thread executor.
package tasks;

import api.internal.MainThreadExecutor;

public final class TaskExecutorHolder {
    public static final MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;

    private TaskExecutorHolder() {
    }
}
