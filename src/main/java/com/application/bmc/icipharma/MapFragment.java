/*
 * Dialog fragment with a Google map where the user confirms a position, and the result is sent out
 * as a broadcast. The arguments supply a saved position, a mock flag, a package string and whether
 * the caller is a call fragment. onMapReady marks the saved position and wires Yes to send it on
 * unchanged. A tap on the location button swaps the marker for the device's current fix and
 * rewires Yes, so it gathers mock-location data, stores the new position and sends it under an
 * action chosen by isCallFragment. Yes, No and onPause all pop the back stack.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class MapFragment extends DialogFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener {
    public Button noButton;
    public Button yesButton;
    public TextView nameText;
    public TextView mobileText;
    public ImageView locationButton;
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;
    public SharedPreferences prefs;
    public View rootView;
    /**
     * Comma-separated package names; rebuilt by loadMockPackages and sent as the
     * ApplicationPackages extra.
     */
    public String mockPackages;
    /**
     * Filled by checkPackageForMockLocation while loadMockPackages runs; each run of
     * loadMockPackages starts a new list.
     */
    public ArrayList mockPackageList;
    public Bundle locationExtras;
    /**
     * Latest fix taken by the location button; it is copied into savedLatitude and savedLongitude
     * only when Yes confirms it.
     */
    public double latitude;
    public double longitude;
    /**
     * The position that gets broadcast. It comes from the arguments at first and is replaced on
     * confirm after a location-button tap.
     */
    public double savedLatitude;
    public double savedLongitude;
    public LatLng latLng;
    /**
     * Whether the position counts as mocked. It starts from the arguments and is later set from
     * the fix and by loadMockPackages.
     */
    public boolean mockLocationEnabled;
    public boolean isCallFragment;
    /**
     * Packages named here are left out of mockPackages; nothing in this class adds to it.
     */
    public final ArrayList<String> ignoredPackages = new ArrayList<String>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view kept from an earlier onCreateView is detached from its old parent before the
            // new one is inflated.
            if (rootView != null) {
                final ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }

            rootView = inflater.inflate(R.layout.activity_maps, container, false);
            // The map fragment is looked up in the activity's fragment manager; if it is not
            // found, the call on null throws and the catch below handles it.
            mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

            yesButton = rootView.findViewById(R.id.yes);
            noButton = rootView.findViewById(R.id.no);
            locationButton = rootView.findViewById(R.id.getLocation);
            nameText = rootView.findViewById(R.id.name);
            mobileText = rootView.findViewById(R.id.login);

            prefs = getActivity().getSharedPreferences(
                    AppHelper.preferencesName, Context.MODE_PRIVATE
            );

            nameText.setText(prefs.getString("username", ""));
            mobileText.setText(prefs.getString("MobileNumber", ""));

            // Bundle.getDouble returns 0.0 for a missing key, so missing arguments put the first
            // marker at 0,0.
            savedLatitude = getArguments().getDouble("Lati");
            savedLongitude = getArguments().getDouble("Longi");
            mockLocationEnabled = getArguments().getBoolean("isMock");
            mockPackages = getArguments().getString("ApplicationPackages");
            isCallFragment = getArguments().getBoolean("isCallFrag");

        } catch (Exception e) {
            // Any failure while the view is being built closes the dialog by popping the back
            // stack; rootView is still returned.
            getActivity().getSupportFragmentManager().popBackStack();
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dialog closes whenever the fragment pauses, even for a short interruption.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title area.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the map fragment found in onCreateView. commitAllowingStateLoss avoids the
        // exception a plain commit throws once the activity's state has been saved.
        if (mapFragment != null) {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(mapFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Without fine or coarse location permission nothing is set up here: no marker and no
        // handlers on Yes, No or the location button.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            this.googleMap.setMyLocationEnabled(true);

            this.googleMap.setOnMyLocationButtonClickListener(this);

            LatLng position = new LatLng(savedLatitude, savedLongitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position);
            markerOptions.title("Your location");
            this.googleMap.addMarker(markerOptions);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(position);
            this.googleMap.moveCamera(cameraUpdate);

            // Before any location-button tap, Yes sends the position, mock flag and packages from
            // the arguments as Updatedetailadmins, whatever isCallFragment says.
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    Intent intent = new Intent("Updatedetailadmins");
                    intent.putExtra("Lati", savedLatitude);
                    intent.putExtra("Longi", savedLongitude);
                    intent.putExtra("isMock", mockLocationEnabled);
                    intent.putExtra("ApplicationPackages", mockPackages);
                    getActivity().sendBroadcast(intent);
                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            // A successful location-button tap replaces the Yes handler with
            // MapLocationConfirmClickListener.
            locationButton.setOnClickListener(new MapLocationClickListener(this));
        }
    }

    /**
     * The map keeps its own handling of the my-location button (moving the camera to the fix).
     */
    @Override
    public final boolean onMyLocationButtonClick() {
        return false;
    }

    /**
     * Rebuilds mockPackageList and mockPackages from the installed apps that request
     * ACCESS_MOCK_LOCATION. On Android M and later it scans only when mockLocationEnabled is
     * already true, and it takes every such app. Below M it reads the mock_location secure
     * setting: "0" clears the flag; any other value sets the flag and keeps only apps that have a
     * started running service.
     */
    public final void loadMockPackages() {
        mockPackageList = new ArrayList();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mockLocationEnabled) {
                    mockPackageList = new ArrayList();
                    List<ApplicationInfo> list = getActivity().getPackageManager().getInstalledApplications(0);
                    for (int i = 0; i < list.size(); i++)
                        checkPackageForMockLocation(list.get(i).packageName, true);
                }
            } else {
                // If the setting is missing, equals throws; the catch leaves the list empty and
                // the flag unchanged, and mockPackages becomes empty.
                String mockSetting = Settings.Secure.getString(getActivity().getContentResolver(), "mock_location");
                if (mockSetting.equals("0")) {
                    mockLocationEnabled = false;
                } else {
                    mockLocationEnabled = true;
                    mockPackageList = new ArrayList();
                    List<ApplicationInfo> list = getActivity().getPackageManager().getInstalledApplications(0);
                    for (int i = 0; i < list.size(); i++)
                        checkPackageForMockLocation(list.get(i).packageName, false);
                }
            }
        } catch (Exception e) {
        }
        // Joins the list with commas and skips ignored names; for example, [a, b, c] gives
        // "a,b,c".
        mockPackages = "";
        for (int i = 0; i < mockPackageList.size(); i++) {
            if (ignoredPackages.indexOf(mockPackageList.get(i)) == -1) {
                if (i + 1 != mockPackageList.size())
                    mockPackages = mockPackages + mockPackageList.get(i) + ",";
                else
                    mockPackages = mockPackages + mockPackageList.get(i);
            }
        }
    }

    /**
     * Adds packageName to mockPackageList when the package requests ACCESS_MOCK_LOCATION. When
     * isAssumed is false, the package also needs a started service among the running services. Any
     * failure is swallowed and adds nothing; this includes a package whose requestedPermissions is
     * null because it requests no permissions.
     */
    public final void checkPackageForMockLocation(String packageName, boolean isAssumed) {
        ArrayList<String> filteredAppNames = new ArrayList<String>();
        PackageInfo packageInfo;
        int i = 0;
        try {
            PackageManager pm = getActivity().getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            while (true) {
                if (i < packageInfo.requestedPermissions.length) {
                    filteredAppNames.add(packageInfo.requestedPermissions[i]);
                    if (packageInfo.requestedPermissions[i].contentEquals(Manifest.permission.ACCESS_MOCK_LOCATION)) {
                        boolean isActive = false;
                        if (!isAssumed) {
                            String otherPackage = packageInfo.packageName;
                            ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                            am.getRunningTasks(Integer.MAX_VALUE);
                            List<ActivityManager.RunningServiceInfo> procServiceInfo = am.getRunningServices(Integer.MAX_VALUE);
                            if (!procServiceInfo.isEmpty()) {
                                // the first running service of the package decides
                                for (int ii = 0; ii < procServiceInfo.size(); ii++) {
                                    ActivityManager.RunningServiceInfo tmpInfo = procServiceInfo.get(ii);
                                    if (tmpInfo.service.getPackageName().contentEquals(otherPackage)) {
                                        isActive = tmpInfo.started;
                                        break;
                                    }
                                }
                            }
                            if (isActive) {
                                mockPackageList.add(packageInfo.packageName);
                            }
                        } else {
                            mockPackageList.add(packageInfo.packageName);
                        }

                    }
                    i++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    public final class MapLocationClickListener implements View.OnClickListener {
        public final MapFragment fragment;

        /**
         * Reads the map's my-location fix. getMyLocation returns null when no fix is available;
         * the resulting exception is only printed, and the marker and Yes handler stay as they
         * were.
         */
        @Override
        public void onClick(View view) {
            MapFragment frag = fragment;
            try {
                frag.latitude = frag.googleMap.getMyLocation().getLatitude();
                frag.longitude = frag.googleMap.getMyLocation().getLongitude();

                // A value of exactly 0.0 for either coordinate counts as no fix and is ignored.
                if (frag.latitude != 0.0 && frag.longitude != 0.0) {
                    // Removes the marker placed from the arguments before the new one is added.
                    frag.googleMap.clear();

                    LatLng position = new LatLng(frag.latitude, frag.longitude);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(position);
                    markerOptions.title("Your location");
                    frag.googleMap.addMarker(markerOptions);

                    CameraUpdate moveCamera = CameraUpdateFactory.newLatLng(position);
                    frag.googleMap.moveCamera(moveCamera);

                    frag.locationExtras = frag.googleMap.getMyLocation().getExtras();
                    // The mock flag is replaced by the fix's isFromMockProvider value, which
                    // overrides the value from the arguments.
                    frag.mockLocationEnabled = frag.googleMap.getMyLocation().isFromMockProvider();
                    frag.googleMap.getMyLocation().getProvider();

                    // From now on, Yes confirms this fix instead of the saved position.
                    frag.yesButton.setOnClickListener(new MapLocationConfirmClickListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public MapLocationClickListener(MapFragment fragment) {
            this.fragment = fragment;
        }

        public final class MapLocationConfirmClickListener implements View.OnClickListener {
            public final MapLocationClickListener clickListener;

            @Override
            public void onClick(View view) {
                // From Android M the mock flag comes from the fix's mock-provider flag or its
                // "mockLocation" extra, a missing extra counting as false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Bundle extras = clickListener.fragment.locationExtras;
                    boolean isMock = clickListener.fragment.mockLocationEnabled
                            || (extras != null && extras.getBoolean("mockLocation", false));
                    clickListener.fragment.mockLocationEnabled = isMock;
                }
                // Runs after the M check, so on Android M and later the package scan sees the
                // updated flag; below M it works the flag out again from the system setting.
                clickListener.fragment.loadMockPackages();

                MapFragment frag = clickListener.fragment;
                // Only at this point does the fix become the position that is sent.
                frag.savedLatitude = frag.latitude;
                frag.savedLongitude = frag.longitude;

                frag.getActivity().getSupportFragmentManager().popBackStack();

                Intent intent;
                // isCallFragment chooses the action, CallFragment or Updatedetailadmins; the
                // extras are the same for both.
                if (frag.isCallFragment) {
                    intent = new Intent("CallFragment");
                } else {
                    intent = new Intent("Updatedetailadmins");
                }

                intent.putExtra("Lati", frag.savedLatitude);
                intent.putExtra("Longi", frag.savedLongitude);
                intent.putExtra("isMock", frag.mockLocationEnabled);
                intent.putExtra("ApplicationPackages", frag.mockPackages);

                frag.getActivity().sendBroadcast(intent);
            }

            public MapLocationConfirmClickListener(MapLocationClickListener clickListener) {
                this.clickListener = clickListener;
            }
        }
    }
}
