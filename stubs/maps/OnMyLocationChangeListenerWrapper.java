// Stand-in for the Maps client's my-location-change binder: carries the listener that a new fix is
// for to the map delegate (see maps/delegate/OnMyLocationChangeListenerStub, which handles the fix).
package maps;

import maps.delegate.OnMyLocationChangeListenerStub;

public final class OnMyLocationChangeListenerWrapper extends OnMyLocationChangeListenerStub {
    public final Object listener;

    public OnMyLocationChangeListenerWrapper(Object listener) {
        this.listener = listener;
    }
}
