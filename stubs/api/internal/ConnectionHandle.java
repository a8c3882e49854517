// Stand-in for a Google Play services connection handle (R8 internals): keeps the last state it was
// told.
package api.internal;

public final class ConnectionHandle {
    public volatile int state;

    public void notifyState(int state) {
        this.state = state;
    }
}
