/*
 * Runnable that calls onSuspended with the stored id on the given ClientConnection. This lets the
 * suspension be delivered on whatever executor or handler runs it.
 */
package api.internal;

public final class FeatureRunnable implements Runnable {

    public final ClientConnection impl;

    public final int id;

    public FeatureRunnable(ClientConnection feature, int id) {
        this.impl = feature;
        this.id = id;
    }

    @Override
    public final void run() {
        impl.onSuspended(this.id);
    }
}
