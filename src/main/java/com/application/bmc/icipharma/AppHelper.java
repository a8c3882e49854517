package com.application.bmc.icipharma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.doctors.DoctorListFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's constants and small shared helpers: the preferences file name, the server URLs, the
 * state flags the list screens share, the log file, error reports, the logout prompt and the
 * bottom-sheet menu.
 *
 * The server URLs all come from one setting, the system property {@code server_url}, which points
 * at this machine unless set (default {@value #DEFAULT_SERVER_URL}):
 * <ul>
 * <li>{@link #baseUrl} = the setting: "Webservice/MobileService.svc/..." uploads and the Retrofit
 * client (BASE_URL callers point here);</li>
 * <li>{@link #sfeServerUrl} = the setting: "FileService.svc/...", "MobileService.svc/..." and the
 * SOAP service "SchdulerDayView.asmx" are appended to it;</li>
 * <li>{@link #wsdlUrl} = the setting + "Service.asmx/": the SOAP endpoint the ksoap-style calls post
 * to, and the ASMX JSON base the "SaveCallForMobileFakeCallTracing" POST appends its method name to
 * (serviceUrl / webserviceUrl callers point here).</li>
 * </ul>
 */
public final class AppHelper {

    /**
     * Read when the static block runs; a later change takes effect only after loadServerUrl is
     * called again.
     */
    public static final String SERVER_URL_PROPERTY = "server_url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8085/";

    /** Name of the app's SharedPreferences file (session, settings, cached master data). */
    public static String preferencesName = "ICIPharmaPrefs";

    public static String sfeServerUrl;
    public static String wsdlUrl;
    public static String baseUrl;

    /** Set by the cached-list adapters: true while the list shows real rows that can be sent. */
    public static boolean syncEnabled;
    /** Set by the doctor list adapter: true while the list shows real rows. */
    public static boolean loginEnabled;
    /** True when a call screen is opened from the day plan (a planned call). */
    public static boolean debugEnabled;

    static {
        // Runs before any field is used, so the three URLs are set as soon as AppHelper is loaded.
        loadServerUrl();
    }

    private AppHelper() {
    }

    /** Reads the server setting and derives every server URL from it. */
    public static void loadServerUrl() {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        // The relative paths appended later need a trailing slash, e.g. "server" becomes "server/"
        // and wsdlUrl "server/Service.asmx/".
        if (!serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        baseUrl = serverUrl;
        sfeServerUrl = serverUrl;
        wsdlUrl = serverUrl + "Service.asmx/";
    }

    /** The directory of the daily log files; the report senders attach files from here. */
    private static File logDirectory() {
        return new File(MainApplication.appContext.getExternalCacheDir() + "/ICISFELogs");
    }

    /** Appends one line to today's log file, Logs_ddMMyyyy.log. */
    public static void writeLog(String text) {
        try {
            File folder = logDirectory();
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // ddMMyyyy gives one file per local day, always eight digits with leading zeros.
            String date = new SimpleDateFormat("ddMMyyyy").format(new Date());
            // True opens in append mode, so lines from earlier runs on the same day are kept.
            FileWriter writer = new FileWriter(new File(folder, "Logs_" + date + ".log"), true);
            writer.append(text).append("\n");
            writer.close();
        } catch (Exception e) {
            // Logging failures go only to logcat; callers never see them.
            android.util.Log.e("AppHelper", "writeLog", e);
        }
    }

    public static String stackTraceToString(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String getAppVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives the empty string.
            return "";
        }
    }

    /** Hands the log files to a mail/share app, with the given subject. */
    public static void sendLogFiles(Activity activity, String subject, List<String> filePaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : filePaths) {
            // The authority must match the FileProvider declared as "<package>.provider"; a file
            // outside that provider's paths makes getUriForFile throw.
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the receiving app read the content URIs without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Send log files"));
    }

    /**
     * The server refused the session ("Access denied"): tells the user, then clears the session
     * and goes to Login.
     */
    public static void showLogoutConfirmation(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Session Expired");
        builder.setMessage("Your session has expired or access was denied. Please login again.");
        // Back cannot dismiss it, so the only way out is OK, which logs out.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = activity.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE).edit();
                // Wipes every preference, settings and cached master data as well as the session;
                // commit writes synchronously before Login starts.
                editor.clear();
                editor.commit();
                Intent intent = new Intent();
                intent.setClassName(activity, "com.application.bmc.icipharma.Login");
                // Clears the whole task, so back cannot return to a screen of the ended session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        // A finishing activity gets no prompt, and the session then stays as it is.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    /** Menu entries: the labels, and the screens they open (activities, or a dialog fragment). */
    private static final String[] MENU_LABELS = {"Attendance", "Trade Call", "New Doctor", "Saved New Doctors",
            "Saved Care Customers", "Nearby Doctors", "Doctor Location Reset", "Quiz", "Cached Calls",
            "Cached Manager Calls", "Cached Attendance", "Cached Location Requests", "Cached Pharmacy Visits",
            "Auto Refresh Settings"};
    /**
     * Indexed by the clicked position, so it must stay the same length and order as MENU_LABELS.
     */
    private static final Class<?>[] MENU_SCREENS = {execwindow1.class, TradeActivity.class, NewDoctorActivtiy.class,
            SavedNewDoctors.class, SavedCareCustomer.class, DoctorListFragment.class, DocLocationReset.class,
            DownloadQuiz.class, listofcachedcalls.class, ListCacheCallsManagersActivity.class, listofcachedatt.class,
            listofcachedlocationhistory.class, listofcachedpharmacy.class, SettingsDialogFragment.class};

    /** The bottom-sheet menu: the way to the screens that no other screen opens. */
    public static void showBottomSheetMenu(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, MENU_LABELS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first so the menu does not stay over the screen it opens.
                dialog.dismiss();
                openMenuEntry(activity, MENU_SCREENS[position]);
            }
        });
        dialog.setContentView(list);
        dialog.show();
    }

    private static void openMenuEntry(Activity activity, Class<?> screen) {
        if (screen == DoctorListFragment.class) {
            // Assumes the host is a FragmentActivity; any other activity throws ClassCastException
            // here.
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // On the back stack, which the dialog's close button and back key pop.
            new DoctorListFragment().show(fragmentManager.beginTransaction().addToBackStack("DoctorListFragment"), "DoctorListFragment");
        } else if (screen == SettingsDialogFragment.class) {
            // Uses the framework FragmentManager, unlike the support manager used for
            // DoctorListFragment.
            new SettingsDialogFragment().show(activity.getFragmentManager(), "SettingsDialogFragment");
        } else {
            // Every remaining entry must be an Activity class declared in the manifest.
            activity.startActivity(new Intent(activity, screen));
        }
    }
}
