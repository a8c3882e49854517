/*
 * Client-side binder proxy for the camera-update factory. It writes the coordinate into a parcel
 * and calls the remote factory. It then turns the binder in the reply into an object wrapper that
 * callers can pass to the map's camera methods.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.RemoteProxyBase;
import mapsinternal.ParcelHelper;

public final class CameraUpdateFactoryDelegateProxy extends RemoteProxyBase implements CameraUpdateFactoryDelegate
{
  public CameraUpdateFactoryDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 3);
  }
  
  @Override
  public final IObjectWrapper newLatLngZoom(LatLng latLng) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, latLng);
    // fixed zoom level
    parcel.writeFloat(15.0F);
    Parcel reply = transactAndRead(parcel, 9);
    // The reply is recycled only after its binder has been read, because reading a recycled parcel
    // is invalid.
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }
}
