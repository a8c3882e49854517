/*
 * Notifier that ListenerHolder.release posts to the registration's executor, where it is handed
 * the registered listener; its failure hook does nothing.
 */
package location.fused;

import internal.ListenerRegistration;
import com.google.android.gms.location.LocationListener;

public final class ListenerRemover implements ListenerRegistration.Notifier {
    public ListenerRemover(ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
    }

    public final ListenerHolder holder;

    @Override
    public final void notifyListener(Object listener) {
        LocationListener locationListener = (LocationListener) listener;
        holder.lifecycleHolder.getClass();
    }

    @Override
    public final void onNotifyFailed() {
    }
}
