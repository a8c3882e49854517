/*
 * Binder-side holder of a location listener's registration, stored in LocationClientImpl.listeners
 * under the registration key. release posts a ListenerRemover through the registration's executor.
 * setClient swaps in a newer registration for the same key and detaches the old one.
 */
package location.fused;

import internal.ListenerRegistration;
import internal.NotifierRunnable;
import locationapi.ListenerBinderStub;

public final class ListenerHolder extends ListenerBinderStub {
    public final RegistrationHolder lifecycleHolder;

    @Override
    public final void release() {
        ListenerRegistration client = this.lifecycleHolder.get();
        ListenerRemover remover = new ListenerRemover(this);
        NotifierRunnable runnable = new NotifierRunnable(0, client, remover);
        client.executor.execute(runnable);
    }

    public final void setClient(ListenerRegistration client) {
        RegistrationHolder holder = this.lifecycleHolder;
        // Locks the holder so reading the current registration, clearing it and storing the new
        // one happen as one step for other code locking the holder.
        synchronized(holder) {
            ListenerRegistration current = (ListenerRegistration) holder.value;
            if (current != client) {
                // Nulling listener and key on the replaced registration detaches it from the
                // listener it was delivering to.
                current.listener = null;
                current.key = null;
                holder.value = client;
            }
        }
    }

    public ListenerHolder(RegistrationHolder lifecycleHolder) {
        this.lifecycleHolder = lifecycleHolder;
    }

}
