// Stand-in for Google Play services' TaskExecutors: the executor that runs task listeners on the
// main thread.
package tasks;

import api.internal.MainThreadExecutor;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {
    }
}
