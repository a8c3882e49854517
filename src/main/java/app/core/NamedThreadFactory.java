package app.core;

import java.util.concurrent.ThreadFactory;

/** Thread factory that gives every thread the same name and daemon flag. */
public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final boolean daemon;

    /**
     * Every thread made by one factory gets the same name, so threads cannot be told apart by
     * name.
     */
    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
   public Thread newThread(Runnable r) {
        Thread t = new Thread(r, threadName);
        // Daemon threads do not keep the JVM alive once other threads finish.
        t.setDaemon(daemon);
        return t;
    }
}
