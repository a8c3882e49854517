// Stand-in for the Maps client's marker delegate proxy: the marker behind a binder that
// GoogleMapDelegateProxy.addMarker returns.
package mapsinternal;

import android.os.IBinder;

import ipc.RemoteProxyBase;

public final class MarkerDelegateProxy extends RemoteProxyBase implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }
}
