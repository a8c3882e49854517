/*
 * Receiving side of my-location button clicks. On code 1 it builds a new location-change listener
 * for the fragment and registers it on the fragment's map. It then writes a normal reply carrying
 * a boolean.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.application.bmc.icipharma.MapFragment;

import ipc.RemoteStubBase;
import com.google.android.gms.maps.GoogleMap;
import maps.OnMyLocationButtonClickListenerWrapper;
import maps.OnMyLocationChangeListenerWrapper;
import mapsinternal.ParcelHelper;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Handles my-location button clicks; the dispatch assumes the wrapped listener is a
 * MapFragment.
 */
public abstract class OnMyLocationButtonClickListenerStub extends RemoteStubBase
{
  public OnMyLocationButtonClickListenerStub() {
    super(2, "com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      MapFragment fragment = (MapFragment) ((OnMyLocationButtonClickListenerWrapper) this).listener;
      GoogleMap map = fragment.googleMap;
      // A fresh listener is built on every click, so each click registers a new one.
      MapFragment.MapLocationClickListener locationListener = fragment.new MapLocationClickListener(fragment);
      GoogleMapDelegate delegate = map.delegate;
      try {
        delegate.setOnMyLocationChangeListener(new OnMyLocationChangeListenerWrapper(locationListener));
      } catch (RemoteException e) {
        // RemoteException is checked and dispatchTransaction declares none, so it is rethrown as
        // an unchecked exception.
        throw new RuntimeRemoteException(e);
      }
      reply.writeNoException();
      int parcelFlags = ParcelHelper.FLAGS;
      // false: the click is not consumed
      reply.writeInt(0);
      return true;
    }
    return false;
  }
}
