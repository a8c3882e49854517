package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.application.bmc.icipharma.LocationMapFragment;
import com.application.bmc.icipharma.MyLocationButtonListener;

import ipc.RemoteStubBase;
import maps.GoogleMapWrapper;
import maps.OnMyLocationButtonClickListenerWrapper;
import maps.OnMyLocationChangeListenerWrapper;
import mapsinternal.ParcelHelper;
import model.RuntimeRemoteException;

/**
 * Handles my-location button clicks; the dispatch assumes the wrapped listener is a
 * LocationMapFragment.
 */
public abstract class OnMyLocationButtonClickListenerStub extends RemoteStubBase
{
  public OnMyLocationButtonClickListenerStub() {
    super(2, "com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      LocationMapFragment fragment = (LocationMapFragment) ((OnMyLocationButtonClickListenerWrapper) this).listener;
      GoogleMapWrapper map = fragment.map;
      MyLocationButtonListener locationListener = new MyLocationButtonListener(fragment);
      GoogleMapDelegate delegate = map.delegate;
      try {
        // The click only installs a location-change listener; the marker update happens when a
        // location arrives.
        delegate.setOnMyLocationChangeListener(new OnMyLocationChangeListenerWrapper(locationListener));
      } catch (RemoteException e) {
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
