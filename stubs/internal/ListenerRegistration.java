// Stand-in for Google Play services' ListenerHolder (R8 internals): a listener, the key it is
// registered under, and the executor (on the given Looper) that notifiers run on.
package internal;

import android.os.Looper;

import java.util.concurrent.Executor;

import api.internal.MainThreadExecutor;

/**
 * Unlike Play services' ListenerHolder, this has no clear(), so nothing here resets listener or
 * key to null.
 */
public final class ListenerRegistration<L> {
    public final Executor executor;
    public volatile L listener;
    public volatile Key<L> key;

    public ListenerRegistration(Looper looper, L listener, String listenerType) {
        this.executor = new MainThreadExecutor(looper);
        this.listener = listener;
        this.key = new Key<>(listenerType, listener);
    }

    public void notifyListener(Notifier<? super L> notifier) {
        executor.execute(new NotifierRunnable(0, this, notifier));
    }

    public interface Notifier<L> {
        void notifyListener(L listener);

        void onNotifyFailed();
    }

    public static final class Key<L> {
        private final String listenerType;
        private final L listener;

        public Key(String listenerType, L listener) {
            this.listenerType = listenerType;
            this.listener = listener;
        }

        public String idString() {
            return listenerType + "@" + System.identityHashCode(listener);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Key)) {
                return false;
            }
            Key<?> that = (Key<?>) other;
            return listener == that.listener && listenerType.equals(that.listenerType);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + listenerType.hashCode();
        }
    }
}
