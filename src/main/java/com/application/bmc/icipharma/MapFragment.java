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

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Map dialog fragment that shows a position, lets the user take the current map location, and
 * broadcasts it with mock-location details.
 */
public final class MapFragment extends androidx.fragment.app.c_2 implements g3.c_2, g3.a_2.a_3 {
    public Button noButton;
    public Button yesButton;
    public TextView nameText;
    public TextView mobileText;
    public ImageView locationButton;
    public g3.a_2 googleMap;
    public SupportMapFragment mapFragment;
    public SharedPreferences prefs;
    public View rootView;
    public String mockPackages;
    public ArrayList mockPackageList;
    public Bundle locationExtras;
    public double latitude;
    public double longitude;
    public double savedLatitude;
    public double savedLongitude;
    public LatLng latLng;
    public boolean mockLocationEnabled;
    public boolean isCallFragment;
    public final ArrayList<String> ignoredPackages = new ArrayList<String>();

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A reused root view is detached from its old parent before inflating a new one.
            if (rootView != null) {
                final ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }

            rootView = inflater.inflate(R.layout.activity_maps, container, false);
            mapFragment = (SupportMapFragment) j().r().M(R.id.map);
            mapFragment.X(this);

            yesButton = rootView.findViewById(R.id.yes);
            noButton = rootView.findViewById(R.id.no);
            locationButton = rootView.findViewById(R.id.getLocation);
            nameText = rootView.findViewById(R.id.name);
            mobileText = rootView.findViewById(R.id.login);

            prefs = j().getSharedPreferences(
                    AppHelper.preferencesName, Context.MODE_PRIVATE
            );

            nameText.setText(prefs.getString("username", ""));
            mobileText.setText(prefs.getString("MobileNumber", ""));

            // Position, mock flag, package list and call-screen flag come from the arguments
            // bundle.
            savedLatitude = g.getDouble("Lati");
            savedLongitude = g.getDouble("Longi");
            mockLocationEnabled = g.getBoolean("isMock");
            mockPackages = g.getString("ApplicationPackages");
            isCallFragment = g.getBoolean("isCallFrag");

        } catch (Exception e) {
            // Any setup failure pops the back stack, closing this screen.
            j().r().a0();
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public final void D() {
        D = true;
        j().r().a0();
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        this.Y();

    }

    /**
     * The nested map fragment is removed when the view is destroyed, so a later inflate can add it
     * again.
     */
    @Override
    public final void z() {
        super.z();
        if (mapFragment != null) {
            androidx.fragment.app.l manager = this.s;
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
            transaction.n(mapFragment);
            transaction.h(false);
        }
    }

    @Override
    public final void c(g3.a_2 googleMap) {
        this.googleMap = googleMap;

        // The location layer and listeners are set up only with fine or coarse location
        // permission; without it the buttons get no handlers.
        if (v.a_2.a(p(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                v.a_2.a(p(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
                this.googleMap.a.u();
            } catch (RemoteException e) {
                throw new i3.d_2(e);
            }

            h3.b_2 delegate = this.googleMap.a;
            try {
                delegate.m(new g3.i_2(this));
            } catch (RemoteException e) {
                throw new i3.d_2(e);
            }

            // The marker and camera start at the position passed in the arguments.
            LatLng position = new LatLng(savedLatitude, savedLongitude);
            i3.c_2 markerOptions = new i3.c_2();
            markerOptions.f(position);
            markerOptions.c = "Your location";
            this.googleMap.a(markerOptions);

            androidx.fragment.app.h_2 cameraUpdate = u2.a_2.o(position);
            this.googleMap.c(cameraUpdate);

            // Yes without a new fix resends the original position on "Updatedetailadmins", even in
            // the call screen.
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    j().r().a0();
                    Intent intent = new Intent("Updatedetailadmins");
                    intent.putExtra("Lati", savedLatitude);
                    intent.putExtra("Longi", savedLongitude);
                    intent.putExtra("isMock", mockLocationEnabled);
                    intent.putExtra("ApplicationPackages", mockPackages);
                    j().sendBroadcast(intent);
                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    j().r().a0();
                }
            });

            locationButton.setOnClickListener(new MapLocationClickListener(this));
        }
    }

    /**
     * Rebuilds mockPackages as a comma-separated list of installed apps that request mock
     * location, leaving out ignoredPackages.
     */
    public final void loadMockPackages() {
        mockPackageList = new ArrayList();
        try {
            // From Android M the list is built only when the mock flag is already set; earlier
            // versions read the "mock_location" system setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mockLocationEnabled) {
                    mockPackageList = new ArrayList();
                    List<ApplicationInfo> list = j().getPackageManager().getInstalledApplications(0);
                    for (int i = 0; i < list.size(); i++)
                        checkPackageForMockLocation(((ApplicationInfo) list.get(i)).packageName, true);
                }
            } else {
                String mockSetting = Settings.Secure.getString(j().getContentResolver(), "mock_location");
                // Any value other than "0" counts as enabled.
                if (mockSetting.equals("0")) {
                    mockLocationEnabled = false;
                } else {
                    mockLocationEnabled = true;
                    mockPackageList = new ArrayList();
                    List<ApplicationInfo> list = j().getPackageManager().getInstalledApplications(0);
                    for (int i = 0; i < list.size(); i++)
                        checkPackageForMockLocation(((ApplicationInfo) list.get(i)).packageName, false);
                }
            }
        } catch (Exception e) {
        }
        // Any failure above leaves the list partly filled or empty.
        mockPackages = "";
        for (int i = 0; i < mockPackageList.size(); i++) {
            if (ignoredPackages.indexOf(mockPackageList.get(i)) == -1) {
                // No comma after the last element; if that element is ignored, the result ends
                // with a comma.
                if (i + 1 != mockPackageList.size())
                    mockPackages = mockPackages + mockPackageList.get(i) + ",";
                else
                    mockPackages = mockPackages + mockPackageList.get(i);
            }
        }
    }

    /**
     * Adds the package if it requests mock location. With isAssumed false it is added only when
     * its first running service was started.
     */
    public final void checkPackageForMockLocation(String packageName, boolean isAssumed) {
        ArrayList<String> filteredAppNames = new ArrayList<String>();
        PackageInfo packageInfo;
        int i = 0;
        try {
            PackageManager pm = j().getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            while (true) {
                // A package with no requested permissions throws here and is skipped quietly by
                // the catch.
                if (i < packageInfo.requestedPermissions.length) {
                    filteredAppNames.add(packageInfo.requestedPermissions[i]);
                    if (packageInfo.requestedPermissions[i].contentEquals(Manifest.permission.ACCESS_MOCK_LOCATION)) {
                        boolean isActive = false;
                        if (!isAssumed) {
                            String otherPackage = packageInfo.packageName;
                            ActivityManager am = (ActivityManager) j().getSystemService(Context.ACTIVITY_SERVICE);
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

    /**
     * Takes the map's current location fix, re-marks the map there, and points Yes at sending that
     * position.
     */
    public final class MapLocationClickListener implements View.OnClickListener {
        public final MapFragment fragment;

        @Override
        public void onClick(View view) {
            MapFragment frag = fragment;
            try {
                frag.latitude = frag.googleMap.b().getLatitude();
                frag.longitude = frag.googleMap.b().getLongitude();

                // A fix with latitude or longitude exactly 0.0 is ignored.
                if (frag.latitude != 0.0 && frag.longitude != 0.0) {
                    try {
                        frag.googleMap.a.clear();
                    } catch (RemoteException e) {
                        throw new i3.d_2(e);
                    }

                    LatLng position = new LatLng(frag.latitude, frag.longitude);
                    i3.c_2 markerOptions = new i3.c_2();
                    markerOptions.f(position);
                    markerOptions.c = "Your location";
                    frag.googleMap.a(markerOptions);

                    androidx.fragment.app.h_2 moveCamera = u2.a_2.o(position);
                    try {
                        frag.googleMap.a.r((v2.b_2) moveCamera.a);
                    } catch (RemoteException e) {
                        throw new i3.d_2(e);
                    }

                    frag.locationExtras = frag.googleMap.b().getExtras();
                    frag.googleMap.b().isFromMockProvider();
                    frag.googleMap.b().getProvider();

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
                // From Android M the mock flag comes from the fix's "mockLocation" extra, missing
                // counting as false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Bundle extras = clickListener.fragment.locationExtras;
                    boolean isMock = extras != null && extras.getBoolean("mockLocation", false);
                    clickListener.fragment.mockLocationEnabled = isMock;
                }
                // Called after the flag is set, because the package scan depends on it.
                clickListener.fragment.loadMockPackages();

                MapFragment frag = clickListener.fragment;
                frag.savedLatitude = frag.latitude;
                frag.savedLongitude = frag.longitude;

                frag.j().r().a0();

                Intent intent;
                // The broadcast action depends on whether the fragment was opened from the call
                // screen.
                if (frag.isCallFragment) {
                    intent = new Intent("CallFragment");
                } else {
                    intent = new Intent("Updatedetailadmins");
                }

                intent.putExtra("Lati", frag.savedLatitude);
                intent.putExtra("Longi", frag.savedLongitude);
                intent.putExtra("isMock", frag.mockLocationEnabled);
                intent.putExtra("ApplicationPackages", frag.mockPackages);

                frag.j().sendBroadcast(intent);
            }

            public MapLocationConfirmClickListener(MapLocationClickListener clickListener) {
                this.clickListener = clickListener;
            }
        }
    }
}
