// Stand-in for Google Play services' ListenerHolder notify runnable (R8 internals): hands the
// registration's listener to the notifier, or tells it the listener is gone.
package internal;

public final class NotifierRunnable implements Runnable {
    public final int kind;
    public final ListenerRegistration registration;
    public final ListenerRegistration.Notifier notifier;

    public NotifierRunnable(int kind, ListenerRegistration registration, ListenerRegistration.Notifier notifier) {
        this.kind = kind;
        this.registration = registration;
        this.notifier = notifier;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Object listener = registration.listener;
        if (listener == null) {
            notifier.onNotifyFailed();
            return;
        }
        try {
            notifier.notifyListener(listener);
        } catch (RuntimeException e) {
            notifier.onNotifyFailed();
            throw e;
        }
    }
}
