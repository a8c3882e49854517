/*
 * Contract for the entry point of the remote map library. It covers initialising with a context
 * (optionally with a priority), replacing the context, reporting a version, and handing out
 * delegates for camera updates, map fragments and UI settings.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import mapsinternal.UiSettingsDelegate;

public interface MapViewDelegate extends IInterface
{
  CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;
  
  MapFragmentDelegate getMapFragmentDelegate(ObjectWrapper context) throws RemoteException;
  
  int getVersion() throws RemoteException;
  
  UiSettingsDelegate getUiSettings() throws RemoteException;
  
  void initialize(ObjectWrapper context) throws RemoteException;
  
  void initializeWithPriority(ObjectWrapper context, int priority) throws RemoteException;
  
  void setContext(ObjectWrapper context) throws RemoteException;
}
