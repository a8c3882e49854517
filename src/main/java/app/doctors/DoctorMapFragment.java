package app.doctors;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.application.bmc.icipharma.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import maps.CameraUpdateFactoryWrapper;
import maps.OnMapReadyCallback;
import mapmodel.Marker;
import mapmodel.MarkerOptions;
import mapmodel.RemoteException2;
import mapcamera.CameraUpdateFactory;

/**
 * Dialog that shows one doctor on a map, using the position and address from its arguments.
 */
public final class DoctorMapFragment extends DialogFragment implements OnMapReadyCallback {

    public SupportMapFragment mapFragment;
    public CameraUpdateFactoryWrapper map;
    public String address;
    public Double latitude, longitude;
    public View rootView;

    @Override
    public final void c(CameraUpdateFactoryWrapper googleMap) {
        map = googleMap;
        // Add a marker at the doctor's position and move the camera there
        LatLng sydney = new LatLng(latitude, longitude);
        CameraUpdateFactoryWrapper mp = map;
        MarkerOptions options = new MarkerOptions();
        options.f(sydney);
        options.c = address;
        Marker marker = mp.addMarker(options);
        try {
            // Remote failures are rethrown unchecked, so they propagate up instead of being
            // silently ignored.
            marker.a.P();
        } catch (RemoteException e) {
            throw new RemoteException2(e);
        }
        map.moveCamera(CameraUpdateFactory.o(sydney));
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches a view kept from an earlier creation before a new one is inflated, so the old
        // view does not stay attached to its parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        rootView = inflater.inflate(
                R.layout.doclistmap, container, false);
        mapFragment = (SupportMapFragment) j().r()
                .M(R.id.map);

        mapFragment.X(this);
        // The "Lati" and "Longi" arguments must be numeric strings. A missing or malformed value
        // throws while the view is being created.
        latitude = Double.parseDouble(this.g.getString("Lati"));
        longitude = Double.parseDouble(this.g.getString("Longi"));
        address = this.g.getString("Address");

        return rootView;
    }

    @Override
    public final void w(Bundle bn) {
        super.w(bn);
        Y();
    }

    /**
     * Removes the nested map fragment when this view is destroyed. The false argument commits the
     * removal without allowing state loss.
     */
    @Override
    public final void z() {
        super.z();
        if (mapFragment != null) {
            FragmentManager fragmentManager = this.s;
            BackStackRecord localFragmentTransaction = new BackStackRecord(fragmentManager);
            localFragmentTransaction.n(mapFragment);
            localFragmentTransaction.h(false);
        }
    }

}
