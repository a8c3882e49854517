/*
 * Contract for driving a remote map: adding markers, moving or animating the camera, clearing the
 * map, turning on the my-location layer, reading the current location, and registering location
 * listeners.
 */
package maps.delegate;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import maps.OnMyLocationButtonClickListenerWrapper;
import maps.OnMyLocationChangeListenerWrapper;
import mapsinternal.MarkerDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

public interface GoogleMapDelegate extends IInterface
{
  MarkerDelegate addMarker(MarkerOptions marker) throws RemoteException;
  
  /**
   * Camera updates are opaque wrappers, such as those returned by
   * CameraUpdateFactoryDelegate.newLatLngZoom.
   */
  void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;
  
  void clear() throws RemoteException;
  
  void enableMyLocation() throws RemoteException;
  
  Location getMyLocation() throws RemoteException;
  
  void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;
  
  void setOnMyLocationButtonClickListener(@Nullable OnMyLocationButtonClickListenerWrapper listener) throws RemoteException;
  
  void setOnMyLocationChangeListener(@Nullable OnMyLocationChangeListenerWrapper listener) throws RemoteException;
}
