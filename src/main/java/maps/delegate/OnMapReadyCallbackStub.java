/*
 * Receiving side of the map-ready callback. On code 1 it resolves the incoming binder into a
 * GoogleMapDelegate, wraps that in a GoogleMap, and hands it to the listener held by the wrapper.
 */
package maps.delegate;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.RemoteStubBase;
import com.google.android.gms.maps.GoogleMap;
import maps.OnMapReadyCallbackWrapper;
import mapsinternal.ParcelHelper;

public abstract class OnMapReadyCallbackStub extends RemoteStubBase
{
  public OnMapReadyCallbackStub() {
    super(2, "com.google.android.gms.maps.internal.IOnMapReadyCallback");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      IBinder binder = data.readStrongBinder();
      GoogleMapDelegate delegate;
      if (binder == null) {
        delegate = null;
      } else {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        delegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new GoogleMapDelegateProxy(binder);
      }
      int parcelFlags = ParcelHelper.FLAGS;
      int dataAvail = data.dataAvail();
      // Leftover bytes mean the sender wrote more than this stub reads, so the call is rejected
      // before the listener runs.
      if (dataAvail > 0) {
        throw new BadParcelableException(new StringBuilder("Parcel data not fully consumed, unread size: ").append(dataAvail).toString());
      }
      // The cast succeeds only when the concrete instance is an OnMapReadyCallbackWrapper; any
      // other subclass would throw ClassCastException.
      OnMapReadyCallbackWrapper callback = (OnMapReadyCallbackWrapper) this;
      GoogleMap map = new GoogleMap(delegate);
      callback.listener.onMapReady(map);
      reply.writeNoException();
      return true;
    }
    return false;
  }
}
