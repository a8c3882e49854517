/*
 * Contract that mirrors a fragment's lifecycle for a map hosted remotely. The host forwards
 * inflate, create, view creation, start, resume, pause, stop, destroy, low-memory and state-saving
 * events to the map. It asks for the map itself through an asynchronous callback.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import maps.OnMapReadyCallbackWrapper;

public interface MapFragmentDelegate extends IInterface
{
  void getMapAsync(OnMapReadyCallbackWrapper callback) throws RemoteException;
  
  void onCreate(Bundle savedInstanceState) throws RemoteException;
  
  /**
   * The inflater and container travel as object wrappers, and the returned wrapper holds the
   * created view.
   */
  IObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;
  
  void onDestroy() throws RemoteException;
  
  void onDestroyView() throws RemoteException;
  
  void onInflate(ObjectWrapper activity, @Nullable GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;
  
  void onLowMemory() throws RemoteException;
  
  void onPause() throws RemoteException;
  
  void onResume() throws RemoteException;
  
  void onSaveInstanceState(Bundle outState) throws RemoteException;
  
  void onStart() throws RemoteException;
  
  void onStop() throws RemoteException;
}
