// Stand-in for the Maps client's my-location-button binder: carries the app's listener to the map
// delegate (see maps/delegate/OnMyLocationButtonClickListenerStub, which handles the click).
package maps;

import com.google.android.gms.maps.GoogleMap;

import maps.delegate.OnMyLocationButtonClickListenerStub;

public final class OnMyLocationButtonClickListenerWrapper extends OnMyLocationButtonClickListenerStub {
    public final GoogleMap.OnMyLocationButtonClickListener listener;

    public OnMyLocationButtonClickListenerWrapper(GoogleMap.OnMyLocationButtonClickListener listener) {
        this.listener = listener;
    }
}
