/*
 * Contract for getting an opaque wrapped camera update that targets a given coordinate.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface
{
  IObjectWrapper newLatLngZoom(LatLng latLng) throws RemoteException;
}
