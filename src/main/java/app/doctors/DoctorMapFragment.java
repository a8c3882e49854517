/*
 * Full-screen dialog that shows one doctor on a Google map. onCreateView reads the coordinates and
 * address from the arguments and requests the map, and onMapReady places a titled marker there,
 * opens its info window and centres the camera on it. When the view is destroyed, the map fragment
 * it found is removed.
 */
package app.doctors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.bmc.icipharma.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class DoctorMapFragment extends DialogFragment implements OnMapReadyCallback {

    public SupportMapFragment mapFragment;
    public GoogleMap map;
    public String address;
    public Double latitude, longitude;
    public View rootView;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Runs after getMapAsync delivers the map, using the latitude, longitude and address set
        // in onCreateView.
        map = googleMap;
        // Add a marker at the doctor's position and move the camera there
        LatLng doctorPosition = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions();
        options.position(doctorPosition);
        options.title(address);
        Marker marker = map.addMarker(options);
        marker.showInfoWindow();
        map.moveCamera(CameraUpdateFactory.newLatLng(doctorPosition));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A rootView kept from an earlier call is detached from its old parent before a new one is
        // inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        rootView = inflater.inflate(
                R.layout.doclistmap, container, false);
        // The map is looked up by id in the activity's support fragment manager, not a child
        // manager; if it is not found there, getMapAsync throws NullPointerException.
        mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);
        // Arguments must hold "Lati" and "Longi" as parseable numbers, plus "Address"; a missing
        // coordinate key makes parseDouble throw.
        latitude = Double.parseDouble(this.getArguments().getString("Lati"));
        longitude = Double.parseDouble(this.getArguments().getString("Longi"));
        address = this.getArguments().getString("Address");

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    /**
     * Removes the nested map fragment when this view is destroyed. The removal is committed even
     * when state has already been saved, allowing state loss.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (mapFragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction localFragmentTransaction = fragmentManager.beginTransaction();
            localFragmentTransaction.remove(mapFragment);
            localFragmentTransaction.commitAllowingStateLoss();
        }
    }

}
