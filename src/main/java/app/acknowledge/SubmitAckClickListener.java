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

/**
 * Handles the submit button of the acknowledgement dialog: gathers remarks, time, manager id,
 * mock-location apps, version and location, then submits.
 */
public final class SubmitAckClickListener implements View.OnClickListener {
    public final NotificationFragment f;
    public final EditText remarksInput;
    public final NotificationModel notification;

    public SubmitAckClickListener(NotificationFragment f, EditText remarksInput, NotificationModel notification) {
        this.f = f;
        this.remarksInput = remarksInput;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any check, so a failed check still closes it.
        f.optionsDialog.dismiss();
        f.remarks = remarksInput.getText().toString();
        f.online = f.networkChecker.isConnected();

        if (f.online) {
            if (ContextCompat.checkSelfPermission(f.getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(f.getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // With neither location permission granted, the click returns silently without a
                // toast.
                return;
            }
            // Timestamp uses the device's default time zone, for example 03/07/2024 14:05:09.
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            f.ackDateTime=dateFormat.format(cal.getTime());

            // Empty string when no employee id is stored.
            f.managerId = f.prefs.getString("empid", "");

            //Mock check
            f.mockLocationApps = new ArrayList<String>();
            // Any failure while scanning packages is swallowed, leaving whatever was collected so
            // far.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above the scan runs only if mockLocation was already set; it
                    // is not read from settings here.
                    if (f.mockLocation) {
                        f.mockLocationApps = new ArrayList<String>();
                        ApplicationInfo applicationInfo;
                        List<ApplicationInfo> packages = f.getActivity().getPackageManager().getInstalledApplications(0);
                        for (int i = 0; i < packages.size(); i++) {
                            applicationInfo = packages.get(i);
                            f.collectMockLocationApps(applicationInfo.packageName,true);
                        }
                    }
                } else
                {
                    String mockLocation = Settings.Secure.getString(f.getActivity().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
                    // Throws if the setting is null; the catch below then skips the scan.
                    if (mockLocation.equals("0"))
                        f.mockLocation = false;
                    else {
                        f.mockLocation = true;
                        f.mockLocationApps = new ArrayList<String>();
                        ApplicationInfo applicationInfo;
                        List<ApplicationInfo> packages = f.getActivity().getPackageManager().getInstalledApplications(0);
                        for (int i = 0; i < packages.size(); i++) {
                            applicationInfo = packages.get(i);
                            f.collectMockLocationApps(applicationInfo.packageName,false);
                        }
                    }
                }
            } catch (Exception ex) {
            }
            // Comma-separated list of the collected packages
            f.applicationPackages = "";


            for (int i = 0; i < f.mockLocationApps.size(); i++) {
                // Adds a comma after every entry but the last, e.g. a, b, c gives "a,b,c"; an
                // empty list gives "".
                f.applicationPackages = i+1 != f.mockLocationApps.size() ? f.applicationPackages + f.mockLocationApps.get(i) + "," : f.applicationPackages + f.mockLocationApps.get(i);
            }
            String mVersion="";

                PackageManager pm = f.getActivity().getPackageManager();
                PackageInfo pi = null;
                try {
                    pi = pm.getPackageInfo(
                            f.getActivity().getPackageName(), 0
                    );
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // pi stays null if the package lookup failed, so this line would then throw.
                mVersion = pi.versionName;

            // Submission only happens when a last location is known; otherwise the location toast
            // is shown.
            if (f.lastLocation != null) {
                //Setting location of fragment
                f.latitude = f.lastLocation.getLatitude();
                f.longitude = f.lastLocation.getLongitude();

            // Status is set to "1" before the task runs.
            notification.setAckstatus("1");
            f.new AcknowledgeTask(f.getActivity(), notification).execute();
        } else {
            Toast.makeText(f.getActivity(), "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
        }
    } else {
        Toast.makeText(f.getActivity(), "Internet is not available, Try Again", Toast.LENGTH_LONG).show();
    }
    }
}
