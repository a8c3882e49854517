// Stand-in for the Maps client's map-ready callback binder: hands the map a delegate call brings to
// the app's OnMapReadyCallback (see maps/delegate/OnMapReadyCallbackStub).
package maps;

import com.google.android.gms.maps.OnMapReadyCallback;

import maps.delegate.OnMapReadyCallbackStub;

public final class OnMapReadyCallbackWrapper extends OnMapReadyCallbackStub {
    public final OnMapReadyCallback listener;

    public OnMapReadyCallbackWrapper(OnMapReadyCallback listener) {
        this.listener = listener;
    }
}
