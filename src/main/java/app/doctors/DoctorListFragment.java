/*
 * Full-screen dialog that lists the employee's doctors from the local SQLite table, placing those
 * within a configured radius of the last saved position first. onCreateView reads the radius and
 * saved coordinates from shared preferences, loads every row ordered by name, computes each
 * doctor's distance, and hands the reordered rows to DoctorListAdapter. Location fixes arrive
 * through onLocationReceived and are saved under the same preference keys, so distances reflect
 * them the next time the view is built. A Play Services client is built only when the check passes
 * and is connected in onStart, while the location helper is paused and stopped with the fragment's
 * lifecycle.
 */
package app.doctors;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.LocationCallback;
import helpers.LocationHelper;
import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.Models.Doctors;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class DoctorListFragment extends DialogFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationCallback {
    public ImageView closeButton;
    public FloatingActionButton locationButton;
    public SqliteDataStore databaseHelper;
    public LocationRequest locationRequest;
    public GoogleApiClient locationClient;
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Rows handed to the adapter; filled in onCreateView and then rebuilt in place in
     * distance-first order before the adapter receives it.
     */
    public final ArrayList<DoctorItem> doctorRows = new ArrayList<>();
    /**
     * Raw Doctors models read from the database; the list is untyped, so every read needs a cast.
     */
    public ArrayList doctors = new ArrayList();
    public SharedPreferences preferences;
    public TextView distanceButton;
    /**
     * Copy of the rows in name order, used as the source while doctorRows is rebuilt.
     */
    public ArrayList<DoctorItem> sortedRows;
    public LocationHelper locationHelper;
    /**
     * Last received coordinates as strings, also written to preferences.
     */
    public String currentLatitude, currentLongitude;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.doctorlist, container, false);

        recyclerView = rootView.findViewById(R.id.docListRecycler);
        closeButton = rootView.findViewById(R.id.closebutton);
        distanceButton = rootView.findViewById(R.id.settingbutton);
        locationButton = rootView.findViewById(R.id.currentLocator);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        databaseHelper = new SqliteDataStore(getActivity());
        preferences = getActivity().getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        // Radius in metres, 500 when no value has been saved.
        distanceButton.setText(String.valueOf(preferences.getInt("mDistance", 500)) + " Metre  ");

        // The client and request are built only when checkPlayServices returns true; otherwise
        // locationClient stays null, which onStart checks.
        if (checkPlayServices()) {
            synchronized (this) {
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
                builder.addConnectionCallbacks(this);
                builder.addOnConnectionFailedListener(this);
                builder.addApi(LocationServices.API);
                locationClient = builder.build();
            }
            // Asks for high-accuracy fixes every 7 seconds, no faster than every 2.5 seconds, and
            // ends after 3 updates.
            LocationRequest request = new LocationRequest();
            locationRequest = request;
            request.setInterval(7000);
            request.setFastestInterval(2500);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setNumUpdates(3);
        }

        // If either permission is missing, the settings prompt is shown; no runtime permission
        // request is made here.
        if (ContextCompat.checkSelfPermission(getActivity(), ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            showPermissionDialog();
        locationHelper = new LocationHelper(getContext(), this.getActivity(), this, 0, 0);

        int settings = preferences.getInt("mDistance", 500);
        // The reference point is the position last saved by onLocationReceived; with nothing
        // saved, the defaults parse to latitude 0 and longitude 0.
        Location currentLocation = new Location("");
        currentLocation.setLatitude(Double.valueOf(preferences.getString("currentLati", "0.0")));
        currentLocation.setLongitude(Double.valueOf(preferences.getString("currentLongi", "0.0")));
        databaseHelper.openDatabase();
        ArrayList doctorList = new ArrayList();

        // Reads every row of DoctorOfEmployee sorted by name, ignoring case; column 0 is not read,
        // and columns 1 to 9 map onto the model in the order below.
        Cursor cursor = databaseHelper.db.query("DoctorOfEmployee", null, null, null, null, null, "DoctorName Collate NOCASE");
        // An empty table leaves moveToFirst false and the list empty.
        if (cursor.moveToFirst()) {
            do {
                Doctors doctor = new Doctors();
                doctor.setDocCode(cursor.getString(1));
                doctor.setDoctorName(cursor.getString(2));
                doctor.setDoctorID(cursor.getString(3));
                String address = cursor.getString(4);
                doctor.setDoctorAddress(address);
                String kol = cursor.getString(5);
                doctor.setDocKol(kol);
                String speciality = cursor.getString(6);
                doctor.setDoctorSpeciality(speciality);
                String latitude = cursor.getString(7);
                doctor.setDoctorLatitude(latitude);
                String longitude = cursor.getString(8);
                doctor.setDoctorLongitude(longitude);
                String mobileNumber = cursor.getString(9);
                doctor.setMobileNumber1(mobileNumber);
                doctorList.add(doctor);
            } while (cursor.moveToNext());
        }

        doctors = doctorList;
        databaseHelper.close();

        // i is incremented before the reads, so i - 1 is the current index; each doctor yields
        // exactly one row.
        for (int i = 0, size = doctors.size(); i < size; ) {
            DoctorItem item = new DoctorItem();
            i++;
            item.docCode = ((Doctors) doctors.get(i - 1)).getDocCode();
            item.doctorName = ((Doctors) doctors.get(i - 1)).getDoctorName();
            item.doctorAddress = ((Doctors) doctors.get(i - 1)).getDoctorAddress();
            item.speciality = ((Doctors) doctors.get(i - 1)).getDoctorSpeciality();
            item.latitude = ((Doctors) doctors.get(i - 1)).getDoctorLatitude();
            item.longitude = ((Doctors) doctors.get(i - 1)).getDoctorLongitude();
            item.mobileNumber = ((Doctors) doctors.get(i - 1)).getMobileNumber1();
            Location targetLocation = null;
            // Distance is computed only when both coordinates are non-empty; they must then parse
            // as numbers, or Double.valueOf throws NumberFormatException.
            if (!((Doctors) doctors.get(i - 1)).getDoctorLatitude().equals("") && !((Doctors) doctors.get(i - 1)).getDoctorLongitude().equals("")) {
                targetLocation = new Location("");
                targetLocation.setLatitude(Double.valueOf(((Doctors) doctors.get(i - 1)).getDoctorLatitude()));
                targetLocation.setLongitude(Double.valueOf(((Doctors) doctors.get(i - 1)).getDoctorLongitude()));
                // distanceTo gives metres. With a 500 m radius, a doctor 320.5 m away gets
                // distance "320.5", while one 800 m away, or one without coordinates, keeps a null
                // distance.
                float currentTargetDistance = currentLocation.distanceTo(targetLocation);
                float distance = settings;
                if (currentTargetDistance <= distance) {
                    item.distance = String.valueOf(currentTargetDistance);
                }
            }

            doctorRows.add(item);
        }

        // Doctors within the configured distance come first, then the rest
        sortedRows = new ArrayList<>();
        // The two passes form a stable partition, so name order is kept within each group: for A
        // at 900 m, B at 200 m and C with no coordinates, the result is B, A, C.
        sortedRows.addAll(doctorRows);
        doctorRows.clear();
        for (DoctorItem item : sortedRows) {
            if (item.distance != null) {
                doctorRows.add(item);
            }
        }
        for (DoctorItem item : sortedRows) {
            if (item.distance == null) {
                doctorRows.add(item);
            }
        }
        DoctorListAdapter adapter = new DoctorListAdapter(getContext(), doctorRows);
        // Row clicks go to a DoctorRowListener that holds this fragment.
        adapter.itemListener = new DoctorRowListener(this);

        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Pops the activity's back stack
                int i = 0;

                // popBackStack only queues the pop, so the count read on each pass stays
                // unchanged, and the loop queues one pop for each entry present at the click.
                while (true) {
                    int backStack = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                    if (i >= backStack) {
                        return;
                    }

                    getActivity().getSupportFragmentManager().popBackStack();
                    i++;
                }
            }
        });
        distanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = getActivity();
                // Uses the platform fragment manager, not the support one, to find and show the
                // settings dialog.
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                FragmentActivity activity2 = getActivity();
                FragmentManager fragmentManager2 = activity2.getFragmentManager();
                Fragment previous = fragmentManager2.findFragmentByTag("distancedialog");
                // Removing any earlier dialog with the same tag in the same transaction means a
                // second tap replaces it rather than stacking another.
                if (previous != null) {
                    transaction.remove(previous);
                }

                // Adding to the back stack lets Back remove the dialog; show commits the
                // transaction.
                transaction.addToBackStack(null);
                SettingsDialogFragment newFragment = new SettingsDialogFragment();
                newFragment.show(transaction, "distancedialog");
            }
        });

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Without both permissions the settings prompt appears; with them, this click only
                // shows a toast.
                if (ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    return;
                }
                Toast.makeText(getActivity(), "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
            }
        });

        return rootView;
    }

    /**
     * Returns false only for SERVICE_VERSION_UPDATE_REQUIRED; success and every other result code
     * fall through to true.
     */
    public final boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                // A recoverable error shows Google's update dialog, which cannot be cancelled;
                // otherwise a toast is shown and the activity is finished.
                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                    Dialog playDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 0);
                    playDialog.setCancelable(false);
                    playDialog.setCanceledOnTouchOutside(false);
                    playDialog.show();
                } else {
                    Toast.makeText(getActivity(), "This device is not supported.", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle bn) {
        super.onCreate(bn);
        // Full-screen theme without an action bar.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // locationClient is null when checkPlayServices returned false in onCreateView.
        if (locationClient != null)
            locationClient.connect();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Reconnects immediately whenever the connection is suspended.
        locationClient.connect();
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the location helper while the fragment is out of the foreground; onStop stops it.
        if (locationHelper != null)
            locationHelper.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecks Play Services on every resume, which can show the update dialog again.
        checkPlayServices();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A custom dialog, so Back pops the activity's back stack rather than only closing this
        // dialog.
        return new LocationDialog(this, getActivity(), getTheme());
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    /**
     * Prompt that cannot be cancelled; its only button opens this app's system details screen so
     * the user can grant location access, with request code 20.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Permission Should be granted").setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 20);
            }
        });
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped in that case.
        if (!getActivity().isFinishing())
            builder.show();
    }

    @Override
    public final void onLocationReceived(Location location, String locationProvider) {
        // Stores the fix as strings; commit writes synchronously, so the next onCreateView reads
        // these values as its reference point.
        currentLatitude = String.valueOf(location.getLatitude());
        currentLongitude = String.valueOf(location.getLongitude());
        if (!currentLatitude.equals("") && !currentLongitude.equals("")) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("currentLati", currentLatitude);
            edit.putString("currentLongi", currentLongitude);
            edit.commit();
        }
    }
}
