// Stand-in for Google Play services' listener registration record (R8 internals): the listener
// holder a register call made on a connection.
package api.internal;

public final class ListenerRegistration {
    public final internal.ListenerRegistration holder;

    public ListenerRegistration(internal.ListenerRegistration holder) {
        this.holder = holder;
    }
}
