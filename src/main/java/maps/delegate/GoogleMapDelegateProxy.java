/*
 * Client proxy that turns each GoogleMapDelegate call into one binder transaction on the remote
 * map delegate. Each method takes a parcel from the base class and writes its arguments in the
 * order the remote side reads them. It then either just sends the transaction or reads a reply.
 * Replies that carry objects are decoded here. A marker binder becomes the in-process
 * implementation when one exists, or a proxy otherwise. A location is read behind a presence flag.
 */
package maps.delegate;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.RemoteProxyBase;
import maps.OnMyLocationButtonClickListenerWrapper;
import maps.OnMyLocationChangeListenerWrapper;
import mapsinternal.MarkerConstants;
import mapsinternal.MarkerDelegate;
import mapsinternal.MarkerDelegateProxy;
import mapsinternal.ParcelHelper;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMapDelegateProxy extends RemoteProxyBase implements GoogleMapDelegate
{
  public GoogleMapDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
  }
  
  @Override
  public final MarkerDelegate addMarker(MarkerOptions marker) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, marker);
    Parcel reply = transactAndRead(parcel, 11);
    IBinder binder = reply.readStrongBinder();
    int markerFlags = MarkerConstants.FLAGS;
    MarkerDelegate markerDelegate;
    // A null binder means the remote side returned no marker, so the caller gets null rather than
    // a proxy around nothing.
    if (binder == null) {
      markerDelegate = null;
    } else {
      // queryLocalInterface yields the object itself when the binder lives in this process, which
      // avoids marshalling calls through a proxy.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
      markerDelegate = localInterface instanceof MarkerDelegate ? (MarkerDelegate) localInterface : new MarkerDelegateProxy(binder);
    }
    reply.recycle();
    return markerDelegate;
  }
  
  @Override
  public final void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeInterface(parcel, cameraUpdate);
    transact(parcel, 5);
  }
  
  @Override
  public final void clear() throws RemoteException {
    transact(obtainParcel(), 14);
  }
  
  @Override
  public final void enableMyLocation() throws RemoteException {
    Parcel parcel = obtainParcel();
    int parcelFlags = ParcelHelper.FLAGS;
    // enabled = true
    parcel.writeInt(1);
    transact(parcel, 22);
  }
  
  @Override
  public final Location getMyLocation() throws RemoteException {
    Parcel reply = transactAndRead(obtainParcel(), 23);
    Parcelable.Creator<Location> creator = Location.CREATOR;
    int parcelFlags = ParcelHelper.FLAGS;
    // The reply starts with an int flag. A flag of 0 means no location is known, and null is
    // returned. Any other value means a Location follows, rebuilt by Location.CREATOR.
    Location location = (Location) (reply.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(reply));
    reply.recycle();
    return location;
  }
  
  @Override
  public final void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeInterface(parcel, cameraUpdate);
    transact(parcel, 4);
  }
  
  @Override
  public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListenerWrapper listener) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeInterface(parcel, listener);
    transact(parcel, 37);
  }
  
  @Override
  public final void setOnMyLocationChangeListener(OnMyLocationChangeListenerWrapper listener) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeInterface(parcel, listener);
    transact(parcel, 36);
  }
}
