/*
 * Receiving side of location updates. On code 1 it unwraps the Location and stores its coordinates
 * on the fragment. When both coordinates are non-zero, it clears the map and adds a titled marker
 * at the new position. It also keeps the location extras and attaches a MyLocationOnClickListener
 * to the fragment's yes button. State is shared through fields on the fragment and its map.
 */
package maps.delegate;

import android.location.Location;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.RemoteException;

import com.application.bmc.icipharma.MapFragment;
import com.application.bmc.icipharma.MyLocationOnClickListener;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import ipc.RemoteStubBase;
import com.google.android.gms.maps.GoogleMap;
import maps.OnMyLocationChangeListenerWrapper;
import mapsinternal.ParcelHelper;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Handles location changes; assumes the wrapped listener is a MapFragment.MapLocationClickListener linked to a
 * MapFragment.
 */
public abstract class OnMyLocationChangeListenerStub extends RemoteStubBase
{
  public OnMyLocationChangeListenerStub() {
    super(2, "com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
      int parcelFlags = ParcelHelper.FLAGS;
      int dataAvail = data.dataAvail();
      if (dataAvail > 0) {
        throw new BadParcelableException(new StringBuilder("Parcel data not fully consumed, unread size: ").append(dataAvail).toString());
      }
      OnMyLocationChangeListenerWrapper listenerWrapper = (OnMyLocationChangeListenerWrapper) this;
      // A null location skips all map work, but a normal reply is still sent.
      Location location = (Location) ObjectWrapper.unwrap(wrapper);
      MapFragment.MapLocationClickListener listener = (MapFragment.MapLocationClickListener) listenerWrapper.listener;
      MapFragment fragment = listener.fragment;
      if (location != null) {
        try {
          fragment.latitude = location.getLatitude();
          double longitude = fragment.longitude = location.getLongitude();
          // A coordinate of exactly 0.0 skips the redraw. For example, with 0.0 and 36.8 nothing
          // is cleared or added, yet both values were already stored on the fragment above.
          if (fragment.latitude != 0.0 && longitude != 0.0) {
            GoogleMap map = fragment.googleMap;
            try {
              // Clearing removes everything on the map, including the previous update's marker, so
              // only one location marker remains.
              map.delegate.clear();
            } catch (RemoteException e) {
              throw new RuntimeRemoteException(e);
            }
            fragment.latLng = new LatLng(fragment.latitude, fragment.longitude);
            GoogleMap markerMap = fragment.googleMap;
            MarkerOptions marker = new MarkerOptions();
            marker.position(fragment.latLng);
            marker.title("Your location");
            markerMap.addMarker(marker);
            fragment.locationExtras = location.getExtras();
            location.isFromMockProvider();
            location.getProvider();
            // setOnClickListener replaces the button's previous listener, so only the newest
            // update's listener stays attached.
            fragment.yesButton.setOnClickListener(new MyLocationOnClickListener(listener));
          }
        } catch (Exception e) {
          // Any exception here, including the RuntimeRemoteException thrown above, is only
          // printed, and the reply below still reports success.
          e.printStackTrace();
        }
      }
      reply.writeNoException();
      return true;
    }
    return false;
  }
}
