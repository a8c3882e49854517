/*
 * Handles the submit button of the acknowledgement options dialog. It closes the dialog and saves
 * the typed remarks. Then, when online with a location permission, it fills the fragment's shared
 * fields: timestamp, manager id, mock-location package list and coordinates. Only after all of
 * these are assigned does it mark the notification and start the fragment's AcknowledgeTask.
 * Offline, or with no last known location, a long toast is shown and no task runs.
 */
package app.acknowledge;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.application.bmc.icipharma.Models.NotificationModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.core.content.ContextCompat;

public final class SubmitAckClickListener implements View.OnClickListener {
    public final NotificationFragment fragment;
    public final EditText remarksInput;
    public final NotificationModel notification;

    public SubmitAckClickListener(NotificationFragment fragment, EditText remarksInput, NotificationModel notification) {
        this.fragment = fragment;
        this.remarksInput = remarksInput;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        fragment.optionsDialog.dismiss();
        fragment.remarks = remarksInput.getText().toString();
        // Connectivity is read on every click and kept on the fragment; when false, only the
        // offline toast at the end runs.
        fragment.online = fragment.networkChecker.isConnected();

        if (fragment.online) {
            // Proceeds when either fine or coarse location permission is granted; with neither,
            // the click ends silently, after the dialog was already closed and the remarks saved.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            // Timestamp is in device local time with a 24-hour clock and the month before the day.
            fragment.ackDateTime=dateFormat.format(cal.getTime());

            fragment.managerId = fragment.prefs.getString("empid", "");

            //Mock check
            fragment.mockLocationApps = new ArrayList<String>();
            // Any exception inside the scan is swallowed, so the list keeps whatever packages were
            // added before the failure.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up the flag is not read from settings here; the scan runs only
                    // when the fragment already has it set.
                    if (fragment.mockLocation) {
                        fragment.mockLocationApps = new ArrayList<String>();
                        ApplicationInfo applicationInfo;
                        List<ApplicationInfo> packages = fragment.getActivity().getPackageManager().getInstalledApplications(0);
                        for (int i = 0; i < packages.size(); i++) {
                            applicationInfo = packages.get(i);
                            fragment.collectMockLocationApps(applicationInfo.packageName,true);
                        }
                    }
                } else
                {
                    String mockLocation = Settings.Secure.getString(fragment.getActivity().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
                    // Below API 23 the system setting decides: "0" clears the flag, and any other
                    // value sets it and triggers the scan.
                    if (mockLocation.equals("0"))
                        fragment.mockLocation = false;
                    else {
                        fragment.mockLocation = true;
                        fragment.mockLocationApps = new ArrayList<String>();
                        ApplicationInfo applicationInfo;
                        List<ApplicationInfo> packages = fragment.getActivity().getPackageManager().getInstalledApplications(0);
                        for (int i = 0; i < packages.size(); i++) {
                            applicationInfo = packages.get(i);
                            fragment.collectMockLocationApps(applicationInfo.packageName,false);
                        }
                    }
                }
            } catch (Exception ex) {
            }
            // Comma-separated list of the collected packages
            fragment.applicationPackages = "";


            for (int i = 0; i < fragment.mockLocationApps.size(); i++) {
                // Joins with commas and no trailing comma: packages a, b, c give "a,b,c", and an
                // empty list leaves the empty string.
                fragment.applicationPackages = i+1 != fragment.mockLocationApps.size() ? fragment.applicationPackages + fragment.mockLocationApps.get(i) + "," : fragment.applicationPackages + fragment.mockLocationApps.get(i);
            }
            String mVersion="";

                PackageManager pm = fragment.getActivity().getPackageManager();
                PackageInfo pi = null;
                try {
                    pi = pm.getPackageInfo(
                            fragment.getActivity().getPackageName(), 0
                    );
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                mVersion = pi.versionName;

            // Without a last known location nothing is submitted, and the user is asked to enable
            // location.
            if (fragment.lastLocation != null) {
                //Setting location of fragment
                fragment.latitude = fragment.lastLocation.getLatitude();
                fragment.longitude = fragment.lastLocation.getLongitude();

            // The notification is marked with status "1" before it is handed to the task.
            notification.setAckstatus("1");
            fragment.new AcknowledgeTask(fragment.getActivity(), notification).execute();
        } else {
            Toast.makeText(fragment.getActivity(), "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
        }
    } else {
        Toast.makeText(fragment.getActivity(), "Internet is not available, Try Again", Toast.LENGTH_LONG).show();
    }
    }
}
