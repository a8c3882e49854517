/*
 * Client proxy that forwards each fragment lifecycle event to the remote map fragment as a binder
 * transaction, with one fixed code per method. Object arguments such as the activity, inflater and
 * container travel as wrapped binders, and bundles and options travel as parcelables. onCreateView
 * returns the remote view inside a wrapper. onSaveInstanceState copies the state written by the
 * remote side back into the caller's bundle.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import ipc.RemoteProxyBase;
import maps.OnMapReadyCallbackWrapper;
import mapsinternal.ParcelHelper;

public final class MapFragmentDelegateProxy extends RemoteProxyBase implements MapFragmentDelegate
{
  public MapFragmentDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 3);
  }
  
  @Override
  public final void getMapAsync(OnMapReadyCallbackWrapper callback) throws RemoteException {
    Parcel parcel = obtainParcel();
    // The callback is sent as a binder so the remote side can call back into this process later;
    // OnMapReadyCallbackStub handles that incoming call.
    ParcelHelper.writeInterface(parcel, callback);
    transact(parcel, 12);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, savedInstanceState);
    transact(parcel, 3);
  }
  
  @Override
  public final IObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeInterface(parcel, inflater);
    ParcelHelper.writeInterface(parcel, container);
    // The order inflater, container, bundle must match what the remote side reads, or the
    // arguments would be misread.
    ParcelHelper.writeParcelable(parcel, savedInstanceState);
    Parcel reply = transactAndRead(parcel, 4);
    IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return view;
  }
  
  @Override
  public final void onDestroy() throws RemoteException {
    transact(obtainParcel(), 16);
  }
  
  @Override
  public final void onDestroyView() throws RemoteException {
    transact(obtainParcel(), 15);
  }
  
  @Override
  public final void onInflate(ObjectWrapper activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeInterface(parcel, activity);
    ParcelHelper.writeParcelable(parcel, options);
    ParcelHelper.writeParcelable(parcel, savedInstanceState);
    transact(parcel, 2);
  }
  
  @Override
  public final void onLowMemory() throws RemoteException {
    transact(obtainParcel(), 9);
  }
  
  @Override
  public final void onPause() throws RemoteException {
    transact(obtainParcel(), 6);
  }
  
  @Override
  public final void onResume() throws RemoteException {
    transact(obtainParcel(), 5);
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, outState);
    Parcel reply = transactAndRead(parcel, 10);
    // A non-zero flag means the remote side returned a bundle. It is read into the same outState
    // the caller passed in, so the saved state reaches the caller without a return value. With a
    // flag of 0, outState is left as it was.
    if (reply.readInt() != 0) {
      outState.readFromParcel(reply);
    }
    reply.recycle();
  }
  
  @Override
  public final void onStart() throws RemoteException {
    transact(obtainParcel(), 7);
  }
  
  @Override
  public final void onStop() throws RemoteException {
    transact(obtainParcel(), 8);
  }
}
