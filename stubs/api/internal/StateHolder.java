// Stand-in for Google Play services' connection state holder (R8 internals): counts the state
// callbacks run for it.
package api.internal;

public final class StateHolder {
    public int runs;
}
