package com.application.bmc.icipharma;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Adapters.ImageListAdapter;
import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.Models.ImgView;
import com.application.bmc.icipharma.Models.StockProdItem_Model;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import compressor.CompressOptions;
import compressor.CompressionCallback;
import compressor.ImageCompressor;
import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

public class execwindow extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {
    public static boolean doctorPickerEnabled = true;
    /**
     * Static, so the values are shared across instances: openLocationDialog copies the last fused
     * fix here before opening the map dialog, and LocationUpdateReceiver overwrites both from the
     * "Lati" and "Longi" extras of its broadcast.
     */
    public static double lastLatitude;
    public static double lastLongitude;
    /**
     * Choices for the start and end time spinners; setupSpinners rebuilds both with "Select Time"
     * at index 0, so a selected position of 0 means no time was chosen and Send refuses it.
     */
    public ArrayList startTimes = new ArrayList<>();
    public ArrayList endTimes = new ArrayList<>();
    /**
     * The doctor lists are index-aligned: doctorNames holds the "code-name" display text and the
     * same index in doctorCodes, doctorAddresses and doctorIds gives that doctor's other columns,
     * with "Select Doctor" at index 0 in all four. Later code finds a doctor's code by
     * doctorNames.indexOf(selectedDoctor), so the display text must stay unique and unchanged.
     */
    public ArrayList doctorCodes = new ArrayList<>();
    public ArrayList<String> doctorNames = new ArrayList<>();
    public ArrayList doctorAddresses = new ArrayList<>();
    public ArrayList doctorIds = new ArrayList<>();
    /**
     * Reason display names and the codes sent for them, kept at the same index with the "Select
     * Reason" placeholder at 0.
     */
    public ArrayList reasonNames = new ArrayList<>();
    public ArrayList reasonCodes = new ArrayList<>();
    /**
     * Product ids and names loaded by loadProductSpinners for the selected doctor; the name list
     * backs the product and reminder spinners, so a spinner position indexes productIds directly.
     */
    public ArrayList productIds = new ArrayList<>();
    public ArrayList productNames = new ArrayList<>();
    public ArrayList productDisplayNames = new ArrayList<>();
    /**
     * Gift ids and names are index-aligned after the shared "Select Gift" placeholder; ids are
     * stored as strings even though preferences hold them as ints.
     */
    public ArrayList giftIds = new ArrayList<>();
    public ArrayList giftNames = new ArrayList<>();
    public ArrayList giftLabels = new ArrayList<>();
    /**
     * Package names of running non-system apps that request mock location, rebuilt on each Send;
     * mockPackages holds the same names joined by commas for the map dialog and the server.
     */
    public ArrayList mockAppPackages;
    /**
     * On API 23 and newer this is set from each fix's "mockLocation" extra in onLocationChanged;
     * on older releases Send sets it from the secure mock-location setting. It is passed to the
     * map dialog as "isMock".
     */
    public boolean isFakeLocation = false;
    /**
     * Display text of the chosen doctor as it appears in doctorNames; while it still equals the
     * placeholder, Send stops with a toast asking for a doctor.
     */
    public String selectedDoctor = "Select Doctor";
    /**
     * Sample ids and names, index-aligned with "Select Sample" at 0; the Send checks and
     * saveSampleQuantity read both at a sample spinner's selected position.
     */
    public ArrayList sampleIds = new ArrayList<>();
    public ArrayList sampleNames = new ArrayList<>();
    public Spinner startTimeSpinner, endTimeSpinner, reasonSpinner, product1Spinner, product2Spinner,
            product3Spinner, product4Spinner, sample1Spinner, sample2Spinner, sample3Spinner,
            reminder1Spinner, reminder2Spinner, reminder3Spinner, giftSpinner;
    /**
     * Shared data store taken from MainApplication in onCreate; it must be assigned before the
     * stock-row block and setupSpinners run, because both read from it.
     */
    public com.application.bmc.icipharma.data.SqliteDataStore callDb;
    public EditText dateEdit, territoryEdit, addressEdit, sample1QtyEdit, sample2QtyEdit, sample3QtyEdit,
            giftQuantityEdit, noteEdit, pharmacyDocEdit;
    /**
     * doctorText shows the chosen doctor and opens the doctor chooser on click; the photo texts
     * belong to the full-screen image dialog built on each image tap.
     */
    public TextView doctorText, keyCallInfoText, additionalInfoText, photoPositionText, photoTotalText;
    public Button calendarButton, sendButton, closeButton;
    /**
     * Stays "No" unless the prefill path copies the "plannerid" extra into it.
     */
    public String plannerId = "No";
    /**
     * Last date from the picker, with pickedMonth zero-based as in Calendar; the displayed date
     * adds one to it.
     */
    public int pickedYear, pickedMonth, pickedDay;
    public Bundle intentExtras;
    public boolean debugMode = false;
    public SharedPreferences prefs;
    public LocationManager locationHelper;
    /**
     * Rows of the key call info section; they are shown and hidden together by the two section
     * header handlers in onCreate.
     */
    public TableRow keyCallRow1, keyCallRow2, keyCallRow3, keyCallRow4, keyCallRow5, keyCallRow6, keyCallRow7;
    /**
     * Rows of the additional info section, toggled as a group opposite to the key call rows.
     */
    public TableRow adiRow1, adiRow2, adiRow3, adiRow4, adiRow5, adiRow6, adiRow7, adiRow8, adiRow9, adiRow10, adiRow11,
            adiRow12, adiRow13, adiRow14, adiRow15, adiRow16, adiRow17, adiRow18, adiRow19, adiRow20, adiRow21, adiRow22, adiRow23;
    /**
     * Stock tab and its layout; they are toggled with the additional rows only when isStockAllow
     * is set, and hidden for good otherwise.
     */
    public TableRow pharmacyTab;
    public LinearLayout pharmacyLayout;
    public CheckBox flmCheck, slmCheck, coachingCheck;
    /**
     * Reset together with the two flags below in setupSpinners before the time spinner listeners
     * are attached, so each new setup starts from the same values.
     */
    public int timeSelectionMode;
    public boolean startTimeSet, endTimeSet;
    /**
     * Becomes true once Send finds no recorded call for the doctor on the chosen date.
     */
    public boolean callAllowed = false;
    public String selectedDoctorId = "";
    /**
     * Latest fused fix from onLocationChanged; it is null until the first update, and
     * openLocationDialog refuses to continue while it is null or has a zero coordinate.
     */
    public Location lastLocation;
    /**
     * Built in onCreate only when checkPlayServices returns true; otherwise it stays null and
     * onStart never connects, so no fused updates arrive.
     */
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public LocationManager locationManager;
    public double currentLongitude = 0.0;
    public boolean isMockLocation;
    /**
     * A pending flag marks that its sample slot passed every stock and per-doctor check on the
     * last Send; after a "CallSaved" reply each set flag is cleared and saveSampleQuantity runs
     * for that slot.
     */
    public boolean product1Pending = false, product2Pending = false, product3Pending = false;
    public LocationUpdateReceiver locationUpdateReceiver;
    /**
     * Stock read for each sample slot during Send; saveSampleQuantity later stores it minus the
     * entered quantity.
     */
    public int product1Stock = 0, product2Stock = 0, product3Stock = 0;
    /**
     * Quantity already recorded for the doctor and sample during Send; saveSampleQuantity later
     * stores it plus the entered quantity.
     */
    public int product1Allotted = 0, product2Allotted = 0, product3Allotted = 0;
    public String androidId;
    /**
     * Replaced by the package version name in onCreate; the default text stays if the lookup
     * fails.
     */
    public String appVersion = "not available";
    /**
     * Comma-joined mock app names, rebuilt on Send and overwritten by the receiver from its
     * "ApplicationPackages" extra.
     */
    public String mockPackages = "";
    public String remarkText;
    /**
     * parentLayout holds the stock rows; productRowLayout is reassigned to each new row as it is
     * built, so it ends up pointing at the last one.
     */
    public LinearLayout parentLayout, productRowLayout;
    public ArrayAdapter<String> pharmacyAdapter;
    /**
     * Filled from the StockProducts ProductId and ProductName columns, with "Select Pharmacy"
     * inserted at index 0 after loading so row i's product sits at position i + 1.
     */
    public ArrayList pharmacyIds, pharmacyNames;
    public int pharmacyCount = 0;
    /**
     * Number of stock rows in parentLayout after onCreate builds them; Send walks exactly this
     * many children.
     */
    public int productRowCount;
    /**
     * Images shown in the horizontal strip; the upload handler refuses a new capture once it holds
     * 10.
     */
    public ArrayList imageList;
    public ImageListAdapter imageAdapter;
    /**
     * Stock items collected on Send and the JSON text they serialise to; an empty list serialises
     * to "[]", which Send rejects.
     */
    public ArrayList<StockProdItem_Model> stockItems;
    public String stockJson;
    /**
     * File handed to the camera as its output; onActivityResult reads it back when request code 0
     * returns, so it must still point at the same capture.
     */
    public File capturedImageFile;
    /**
     * Position of the tapped image, found by identity in imageList and shown 1-based in the photo
     * dialog.
     */
    public int currentImageIndex = 0;
    /**
     * View, image and dialog for the full-screen photo, created again on each tap.
     */
    public View photoView;
    public ImageView photoImage;
    public Dialog photoDialog;
    public Gson gson;
    /**
     * Collection type handed to gson; onCreate sets it to a list of CallJsonToSend and the stock
     * step of Send replaces it with a list of StockProdItem_Model before serialising stock rows.
     */
    public Type gsonListType;
    /**
     * Field for the execution time of the call; no assignment appears in this class.
     */
    public String executionDateTime;

    /**
     * Writes the picked date as M/D/YYYY without zero padding: monthOfYear 0 and day 5 give "1/5/"
     * followed by the year. Later code splits this text on "/" and reads index 0 as month, 1 as
     * day and 2 as year, so this format must be kept.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            pickedYear = year;
            pickedMonth = monthOfYear;
            pickedDay = dayOfMonth;

            dateEdit.setText(new StringBuilder().append(pickedMonth + 1).append("/").append(pickedDay).append("/").append(pickedYear));

        }
    };

    // running non-system apps that request mock location access
    public static ArrayList listMockLocationApps(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Collects package names from three sources, process package lists, top activities of
        // running tasks and running services, then filters them; duplicates are removed after
        // collection.
        ArrayList runningPackages = new ArrayList<>();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();
        while (iterator.hasNext()) {
            String[] pkgList = iterator.next().pkgList;
            for (String packageName : pkgList) {
                runningPackages.add(packageName);
            }
        }
        // Any exception from getRunningTasks is printed and that source is skipped, so the list
        // still holds the process and service packages.
        try {
            for (ActivityManager.RunningTaskInfo info : activityManager.getRunningTasks(1000)) {
                runningPackages.add(info.topActivity.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Up to 1000 running services are asked for, the same cap used for tasks.
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(1000)) {
            runningPackages.add(info.service.getPackageName());
        }
        // Passing the names through a HashSet removes duplicates but drops the collection order,
        // so the result has no defined order.
        ArrayList packages = new ArrayList<>(new HashSet(runningPackages));
        // Walks backwards so that remove(i) only shifts entries already visited. A package that
        // cannot be looked up is treated as non-system and kept for the permission test below.
        for (int i = packages.size() - 1; i >= 0; i--) {
            String packageName = (String) packages.get(i);
            PackageManager packageManager = context.getPackageManager();
            boolean isSystemApp;
            try {
                isSystemApp = (packageManager.getPackageInfo(packageName, 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isSystemApp = false;
            }
            if (isSystemApp) {
                packages.remove(i);
            }
        }
        // Second backward pass keeps only packages whose requested permissions include
        // ACCESS_MOCK_LOCATION; a package that requests no permissions, or cannot be looked up, is
        // removed. For example, three running packages where one is a system app and one does not
        // request the permission leave a single entry.
        for (int i = packages.size() - 1; i >= 0; i--) {
            String packageName = (String) packages.get(i);
            PackageManager packageManager = context.getPackageManager();
            boolean requestsMockLocation = false;
            try {
                String[] requestedPermissions = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (requestedPermissions != null) {
                    for (String permission : requestedPermissions) {
                        if (permission.equals("android.permission.ACCESS_MOCK_LOCATION")) {
                            requestsMockLocation = true;
                            break;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!requestsMockLocation) {
                packages.remove(i);
            }
        }
        return packages;
    }

    /**
     * Returns the first position whose text equals value ignoring case, or 0 when nothing matches,
     * so a miss looks the same as the placeholder at position 0. With items "Select Product", "A",
     * "B", value "b" gives 2 and value "C" gives 0.
     */
    public static int indexOfSpinnerItem(execwindow activity, Spinner spinner, String value) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Method to verify google play services on the device
     */
    public final boolean checkPlayServices() {
        // Only SERVICE_VERSION_UPDATE_REQUIRED leads to false: when Google Play services reports
        // it as recoverable, a non-cancelable error dialog with request code 9000 is shown;
        // otherwise a toast appears and the activity finishes.
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }

    public final File createImageFile() throws IOException {
        // The prefix is "JPEG_", a second-resolution timestamp and "_"; createTempFile adds unique
        // digits and the ".jpg" suffix, so two captures in the same second still get distinct
        // files.
        String prefix = "JPEG_" +
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        // App-specific external Pictures directory; the compressor writes its output to the same
        // place.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        return File.createTempFile(prefix, ".jpg", storageDir);
    }

    public final void setupSpinners() {
        // Called once from onCreate after callDb and the spinners are bound. It replaces the time,
        // doctor, gift and reason lists with fresh ones, each starting with its placeholder, then
        // attaches adapters and listeners.
        startTimes = new ArrayList<>();

        // Times run from 8:00:00 to 23:45:00 in 15-minute steps, then 23:59:00, with no leading
        // zero on the hour. The prefill path finds times with an exact indexOf, so a value written
        // as "08:00:00" would not match "8:00:00".
        startTimes.add(0, "Select Time");
        startTimes.add("8:00:00");
        startTimes.add("8:15:00");
        startTimes.add("8:30:00");
        startTimes.add("8:45:00");
        startTimes.add("9:00:00");
        startTimes.add("9:15:00");
        startTimes.add("9:30:00");
        startTimes.add("9:45:00");
        startTimes.add("10:00:00");
        startTimes.add("10:15:00");
        startTimes.add("10:30:00");
        startTimes.add("10:45:00");
        startTimes.add("11:00:00");
        startTimes.add("11:15:00");
        startTimes.add("11:30:00");
        startTimes.add("11:45:00");
        startTimes.add("12:00:00");
        startTimes.add("12:15:00");
        startTimes.add("12:30:00");
        startTimes.add("12:45:00");
        startTimes.add("13:00:00");
        startTimes.add("13:15:00");
        startTimes.add("13:30:00");
        startTimes.add("13:45:00");
        startTimes.add("14:00:00");
        startTimes.add("14:15:00");
        startTimes.add("14:30:00");
        startTimes.add("14:45:00");
        startTimes.add("15:00:00");
        startTimes.add("15:15:00");
        startTimes.add("15:30:00");
        startTimes.add("15:45:00");
        startTimes.add("16:00:00");
        startTimes.add("16:15:00");
        startTimes.add("16:30:00");
        startTimes.add("16:45:00");
        startTimes.add("17:00:00");
        startTimes.add("17:15:00");
        startTimes.add("17:30:00");
        startTimes.add("17:45:00");
        startTimes.add("18:00:00");
        startTimes.add("18:15:00");
        startTimes.add("18:30:00");
        startTimes.add("18:45:00");
        startTimes.add("19:00:00");
        startTimes.add("19:15:00");
        startTimes.add("19:30:00");
        startTimes.add("19:45:00");
        startTimes.add("20:00:00");
        startTimes.add("20:15:00");
        startTimes.add("20:30:00");
        startTimes.add("20:45:00");
        startTimes.add("21:00:00");
        startTimes.add("21:15:00");
        startTimes.add("21:30:00");
        startTimes.add("21:45:00");
        startTimes.add("22:00:00");
        startTimes.add("22:15:00");
        startTimes.add("22:30:00");
        startTimes.add("22:45:00");
        startTimes.add("23:00:00");
        startTimes.add("23:15:00");
        startTimes.add("23:30:00");
        startTimes.add("23:45:00");
        startTimes.add("23:59:00");

        // The end list repeats the start list entry for entry, so the same position means the same
        // time in both spinners.
        endTimes = new ArrayList<>();
        endTimes.add(0, "Select Time");

        endTimes.add("8:00:00");
        endTimes.add("8:15:00");
        endTimes.add("8:30:00");
        endTimes.add("8:45:00");
        endTimes.add("9:00:00");
        endTimes.add("9:15:00");
        endTimes.add("9:30:00");
        endTimes.add("9:45:00");
        endTimes.add("10:00:00");
        endTimes.add("10:15:00");
        endTimes.add("10:30:00");
        endTimes.add("10:45:00");
        endTimes.add("11:00:00");
        endTimes.add("11:15:00");
        endTimes.add("11:30:00");
        endTimes.add("11:45:00");
        endTimes.add("12:00:00");
        endTimes.add("12:15:00");
        endTimes.add("12:30:00");
        endTimes.add("12:45:00");
        endTimes.add("13:00:00");
        endTimes.add("13:15:00");
        endTimes.add("13:30:00");
        endTimes.add("13:45:00");
        endTimes.add("14:00:00");
        endTimes.add("14:15:00");
        endTimes.add("14:30:00");
        endTimes.add("14:45:00");
        endTimes.add("15:00:00");
        endTimes.add("15:15:00");
        endTimes.add("15:30:00");
        endTimes.add("15:45:00");
        endTimes.add("16:00:00");
        endTimes.add("16:15:00");
        endTimes.add("16:30:00");
        endTimes.add("16:45:00");
        endTimes.add("17:00:00");
        endTimes.add("17:15:00");
        endTimes.add("17:30:00");
        endTimes.add("17:45:00");
        endTimes.add("18:00:00");
        endTimes.add("18:15:00");
        endTimes.add("18:30:00");
        endTimes.add("18:45:00");
        endTimes.add("19:00:00");
        endTimes.add("19:15:00");
        endTimes.add("19:30:00");
        endTimes.add("19:45:00");
        endTimes.add("20:00:00");
        endTimes.add("20:15:00");
        endTimes.add("20:30:00");
        endTimes.add("20:45:00");
        endTimes.add("21:00:00");
        endTimes.add("21:15:00");
        endTimes.add("21:30:00");
        endTimes.add("21:45:00");
        endTimes.add("22:00:00");
        endTimes.add("22:15:00");
        endTimes.add("22:30:00");
        endTimes.add("22:45:00");
        endTimes.add("23:00:00");
        endTimes.add("23:15:00");
        endTimes.add("23:30:00");
        endTimes.add("23:45:00");
        endTimes.add("23:59:00");

        ArrayAdapter startTimeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, startTimes);
        ArrayAdapter endTimeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, endTimes);

        // Reset before the listeners are attached so the start and end handlers begin from the
        // same mode and flags on every setup.
        timeSelectionMode = 0;
        startTimeSet = true;
        endTimeSet = true;

        startTimeSpinner.setPrompt("Select Start Time");
        startTimeSpinner.setAdapter(startTimeAdapter);

        endTimeSpinner.setPrompt("Select End Time");
        endTimeSpinner.setAdapter(endTimeAdapter);

        // The start and end spinners get different listener classes, each given this activity.
        startTimeSpinner.setOnItemSelectedListener(new ExecWindowItemSelectedListener(this));
        endTimeSpinner.setOnItemSelectedListener(new SpinnerSyncListener(this));

        doctorNames = new ArrayList<>();
        doctorCodes = new ArrayList<>();
        doctorAddresses = new ArrayList<>();
        doctorIds = new ArrayList<>();
        doctorNames.add(0, "Select Doctor");
        doctorCodes.add(0, "Select Doctor");
        doctorAddresses.add(0, "Select Doctor");
        doctorIds.add(0, "Select Doctor");

        // Each doctor row is a list read by position: 0 is the code, 1 the name, 2 the id and 3
        // the address.
        callDb.openDatabase();
        ArrayList doctorsOfEmployee = callDb.getDoctorsOfEmployeeLists();
        callDb.close();

        for (int i = 0; i < doctorsOfEmployee.size(); i++) {
            List doctor = (List) doctorsOfEmployee.get(i);
            // Display text joins code and name with a hyphen, e.g. code 102 and name "Clinic A"
            // give "102-Clinic A"; the prefill builds the same form from the "docode" and
            // "docname" extras to find the doctor.
            doctorNames.add((String) doctor.get(0) + "-" + (String) doctor.get(1));
            doctorCodes.add((String) doctor.get(0));
            doctorAddresses.add((String) doctor.get(3));
            doctorIds.add((String) doctor.get(2));
        }

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, doctorNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Doctor choice starts from a click on doctorText; the listener receives this activity.
        doctorText.setOnClickListener(new DoctorChooserClickListener(this));

        giftIds = new ArrayList<>();
        giftNames = new ArrayList<>();
        giftLabels = new ArrayList<>();
        giftIds.add(0, "Select Gift");
        giftNames.add(0, "Select Gift");
        giftLabels.add(0, "Select Gift");

        // Gifts come from preferences as giftArraySize entries keyed "giftid_" plus index (int, 0
        // when absent) and "giftname_" plus index (empty when absent). Without the size key only
        // the placeholder remains.
        if (prefs.contains("giftArraySize")) {
            for (int i = 0; i < prefs.getInt("giftArraySize", 0); i++) {
                giftIds.add(String.valueOf((prefs.getInt("giftid_" + i, 0))));
                giftNames.add(prefs.getString("giftname_" + i, ""));
            }
        }

        ArrayAdapter giftAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, giftNames);
        giftSpinner.setPrompt("Select Gift");
        giftSpinner.setAdapter(giftAdapter);

        reasonNames = new ArrayList<>();
        reasonCodes = new ArrayList<>();
        reasonNames.add(0, "Select Reason");
        reasonCodes.add(0, "Select Reason");
        // Reason codes are fixed: "Clinic Closed" maps to "2" and "N/A" to "3", at the same index
        // as their names.
        reasonNames.add("Clinic Closed");
        reasonCodes.add("2");
        reasonNames.add("N/A");
        reasonCodes.add("3");

        ArrayAdapter reasonAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, reasonNames);
        reasonSpinner.setPrompt("Select Reason");
        reasonSpinner.setAdapter(reasonAdapter);
    }

    public final void openLocationDialog() {
        // Proceeds only with a fix whose latitude and longitude are both nonzero; a null fix and a
        // zero coordinate give different toasts, and neither opens the map.
        if (lastLocation != null) {
            if (lastLocation.getLatitude() != 0.0 && lastLocation.getLongitude() != 0.0) {
                // The static copies are what the map dialog receives, under the keys "Lati" and
                // "Longi".
                lastLatitude = lastLocation.getLatitude();
                lastLongitude = lastLocation.getLongitude();
                MapFragment myLocMap = new MapFragment();
                FragmentManager ft = getSupportFragmentManager();
                FragmentTransaction transaction = ft.beginTransaction();
                // The transaction is added to the back stack under the tag "execwindow" before
                // show commits it, so back pops the dialog first.
                transaction.addToBackStack("execwindow");
                Bundle args = new Bundle();
                // These argument keys are the same ones LocationUpdateReceiver reads from its
                // broadcast extras.
                args.putDouble("Lati", lastLatitude);
                args.putDouble("Longi", lastLongitude);
                args.putBoolean("isMock", isFakeLocation);
                args.putString("ApplicationPackages", mockPackages);
                args.putBoolean("isCallFrag", false);
                myLocMap.setArguments(args);
                myLocMap.show(transaction, "FullScreenDialog");

            } else {
                Toast.makeText(execwindow.this,
                        "Please Try Again Error Getting Location", Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(this, "Couldn't get the location. Make sure location is enabled on the device",
                    Toast.LENGTH_LONG)
                    .show();
    }

    @Override
    public final void onConnected(final Bundle arg0) {
        // Updates are requested when either fine or coarse permission is held; with neither, the
        // settings prompt appears and no updates start. The request built in onCreate stops after
        // three fixes, which arrive in onLocationChanged.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();

        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }

    }

    @Override
    public final void onConnectionFailed(final ConnectionResult result) {
        // Failures are only logged; lastLocation keeps its old value, so Send stops in
        // openLocationDialog with a toast if no fix ever arrived.
        Log.i("execwindow", "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());

    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the camera capture started by the upload button and 1 handles a
        // gallery pick; other codes, such as 20 from the permission settings screen, leave the
        // switch with no action.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        final File originalFile = capturedImageFile;
                        String path = originalFile.getAbsolutePath();
                        String imagename = path.substring(path.lastIndexOf("/") + 1);

                        // Compresses the captured file into the Pictures directory with the
                        // options set below; the work reports back through the callback.
                        ImageCompressor compressor = ImageCompressor.create(originalFile, getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                        CompressOptions options = compressor.options;
                        options.quality = 100;
                        options.sampleSize = 4;
                        compressor.compress(
                                new CompressionCallback() {
                                    @Override
                                    public void onStart() {
                                        // Start
                                    }

                                    @Override
                                    public void onSuccess(File compressedFile) {
                                        // Success

                                        try {
                                            // Swaps the compressed output into the original path,
                                            // so the stored path and name below refer to the
                                            // compressed image; if the delete fails the original
                                            // stays and the compressed file is left where the
                                            // compressor wrote it.
                                            if (originalFile.exists()) {
                                                if (originalFile.delete()) {
                                                    compressedFile.renameTo(originalFile);
                                                }
                                            }
                                        } catch (Exception ignored) {
                                            ignored.getLocalizedMessage();
                                        }

                                        String path = originalFile.getAbsolutePath();
                                        String imagename = path.substring(path.lastIndexOf("/") + 1);

                                        // Each captured image gets a DocImages row for the
                                        // employee from preferences, flagged isSend "No" and isNew
                                        // "0", then is appended to the strip and the adapter is
                                        // told to redraw.
                                        callDb.openDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("empid", prefs.getString("empid", ""));
                                        values.put("imgPath", originalFile.getAbsolutePath());
                                        values.put("isSend", "No");
                                        values.put("isNew", "0");
                                        values.put("imgName", imagename);
                                        callDb.db.insert("DocImages", null, values);
                                        callDb.close();
                                        ImgView imgView = new ImgView(imagename,
                                                originalFile.getAbsolutePath());
                                        imageList.add(imgView);
                                        imageAdapter.notifyDataSetChanged();

                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        // Failure
                                        error.printStackTrace();
                                    }
                                });

                    } catch (final Exception e) {
                        // Builds the failure report on the UI thread: a timestamp, screen name,
                        // message, app version and stack data are formatted into one log entry,
                        // written with AppHelper.writeLog, then the error report dialog is
                        // offered.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(execwindow.this, "Error Saving Image", Toast.LENGTH_SHORT).show();
                                final SimpleDateFormat sdf = new SimpleDateFormat(
                                        "MM/dd/yyyy HH:mm:ss");
                                final String version = AppHelper
                                        .getAppVersion(execwindow.this);
                                final String errorInfo = " <<<DateTime:"
                                        + sdf.format(Calendar.getInstance()
                                        .getTime()) + "\n, Screen:DayView\n"
                                        + ", Error:" + e.getMessage() + "\n"
                                        + ", Error ServiceResponseStatusCode : "
                                        + 0 + "\n" + ", Error"
                                        + " ServiceResponseStatusMessage : not available\n" + ""
                                        + ", Application version # : " + version + "\n"
                                        + ", Line:" + e.getStackTrace()[2].getLineNumber()
                                        + "\n" + ", StackTrace:" + e.getStackTrace()
                                        + "\n" + "\n>>> ";
                                AppHelper.writeLog(errorInfo);
                                e.printStackTrace();
                                showErrorReportDialog();
                            }
                        });

                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column; the cursor is closed in finally even when the lookup throws.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = null;
                    String picturePath;
                    try {
                        cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        cursor.moveToFirst();
                        picturePath = cursor.getString(columnIndex);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    imageList.remove(imageList.size() - 1);
                    // The picked path is stored as a document image for the employee from
                    // preferences.
                    callDb.openDatabase();
                    callDb.insertDocImage(prefs.getString("empid", ""), picturePath);
                    callDb.close();

                    imageAdapter.notifyDataSetChanged();

                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters in this method: preferences are read before the checks that use them, the
        // receiver is registered before any broadcast can arrive, callDb is assigned before the
        // stock rows and setupSpinners use it, and setupSpinners fills the lists that the prefill
        // then looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planned);
        setTitle("Northwind Ind. -SFE-CRM # Call Execution");

        // When this flag is true the form is prefilled from intent extras further down, and the
        // global AppHelper flag is cleared there so the next opening starts empty.
        debugMode = AppHelper.debugEnabled;
        prefs = getSharedPreferences(AppHelper.preferencesName, MODE_PRIVATE);

        try {
            final Context context = this.getApplicationContext();
            // Version name and ANDROID_ID are read once; a failed package lookup leaves appVersion
            // at its default and androidId unset.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The API client and location request exist only when Play services pass the check; the
        // block is synchronized on this activity while the client is built.
        if (checkPlayServices()) {
            // Building the GoogleApi client
            synchronized (this) {
                final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
                builder.addConnectionCallbacks(this);
                builder.addOnConnectionFailedListener(this);
                builder.addApi(LocationServices.API);
                apiClient = builder.build();
            }

            // Creating location request object
            locationRequest = new LocationRequest();
            // Fused updates every 7 seconds, never faster than every 2.5 seconds, at high
            // accuracy, stopping after three deliveries.
            locationRequest.setInterval(7000);
            locationRequest.setFastestInterval(2500);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setNumUpdates(3);
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //Location Updating Receiver
        IntentFilter intentFilter = new IntentFilter(
                "Updatedetailadmins");
        // Listens for the "Updatedetailadmins" action; on API 33 and newer it is registered as not
        // exported, so only this app's broadcasts reach it. onDestroy unregisters it.
        locationUpdateReceiver = new LocationUpdateReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(locationUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(locationUpdateReceiver, intentFilter);
        }

        // permitAll lifts StrictMode's thread checks, so disk and network calls made on the main
        // thread are not flagged or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);

        // Views are bound before their listeners are set; the click handlers below read these
        // fields when they run.
        keyCallInfoText = findViewById(R.id.keycallinfo);
        additionalInfoText = findViewById(R.id.additinfo);

        keyCallRow1 = findViewById(R.id.kci1);
        keyCallRow2 = findViewById(R.id.kci2);
        keyCallRow3 = findViewById(R.id.kci3);
        keyCallRow4 = findViewById(R.id.kci4);
        keyCallRow5 = findViewById(R.id.kci5);
        keyCallRow6 = findViewById(R.id.kci6);
        keyCallRow7 = findViewById(R.id.kci7);

        adiRow1 = findViewById(R.id.adi1);
        adiRow2 = findViewById(R.id.adi2);
        adiRow3 = findViewById(R.id.adi3);
        adiRow4 = findViewById(R.id.adi4);
        adiRow5 = findViewById(R.id.adi5);
        adiRow6 = findViewById(R.id.adi6);
        adiRow7 = findViewById(R.id.adi7);
        adiRow8 = findViewById(R.id.adi8);
        adiRow9 = findViewById(R.id.adi9);
        adiRow10 = findViewById(R.id.adi10);
        adiRow11 = findViewById(R.id.adi11);
        adiRow12 = findViewById(R.id.adi12);
        adiRow13 = findViewById(R.id.adi13);
        adiRow14 = findViewById(R.id.adi14);
        adiRow15 = findViewById(R.id.adi15);
        adiRow16 = findViewById(R.id.adi16);
        adiRow17 = findViewById(R.id.adi17);
        adiRow18 = findViewById(R.id.adi18);
        adiRow19 = findViewById(R.id.adi19);
        adiRow20 = findViewById(R.id.adi20);
        adiRow21 = findViewById(R.id.adi21);
        adiRow22 = findViewById(R.id.adi22);
        adiRow23 = findViewById(R.id.adi23);
        pharmacyTab = findViewById(R.id.pharmacyTab);
        pharmacyLayout = findViewById(R.id.pharmacyLayout);

        // The two headers act as an accordion: opening key call info hides the additional rows and
        // the reverse, and the plus and minus backgrounds follow what is shown. The stock tab
        // moves with the additional rows only when isStockAllow is set.
        keyCallInfoText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (keyCallRow1.getVisibility() != View.GONE) {
                    keyCallRow1.setVisibility(View.GONE);
                    keyCallRow2.setVisibility(View.GONE);
                    keyCallRow3.setVisibility(View.GONE);
                    keyCallRow4.setVisibility(View.GONE);
                    keyCallRow5.setVisibility(View.GONE);
                    keyCallRow6.setVisibility(View.GONE);
                    keyCallRow7.setVisibility(View.GONE);
                    keyCallInfoText.setBackgroundResource(R.drawable.plus);
                    // The other section is switched only when it is not already in the target
                    // state, so its header icon is not changed twice.
                    if (adiRow1.getVisibility() != View.VISIBLE) {
                        adiRow1.setVisibility(View.VISIBLE);
                        adiRow2.setVisibility(View.VISIBLE);
                        adiRow3.setVisibility(View.VISIBLE);
                        adiRow4.setVisibility(View.VISIBLE);
                        adiRow5.setVisibility(View.VISIBLE);
                        adiRow6.setVisibility(View.VISIBLE);
                        adiRow7.setVisibility(View.VISIBLE);
                        adiRow8.setVisibility(View.VISIBLE);
                        adiRow9.setVisibility(View.VISIBLE);
                        adiRow10.setVisibility(View.VISIBLE);
                        adiRow11.setVisibility(View.VISIBLE);
                        adiRow12.setVisibility(View.VISIBLE);
                        adiRow13.setVisibility(View.VISIBLE);
                        adiRow14.setVisibility(View.VISIBLE);
                        adiRow15.setVisibility(View.VISIBLE);
                        adiRow16.setVisibility(View.VISIBLE);
                        adiRow17.setVisibility(View.VISIBLE);
                        adiRow18.setVisibility(View.VISIBLE);
                        adiRow19.setVisibility(View.VISIBLE);
                        adiRow20.setVisibility(View.VISIBLE);
                        adiRow21.setVisibility(View.VISIBLE);
                        adiRow22.setVisibility(View.VISIBLE);
                        adiRow23.setVisibility(View.VISIBLE);
                        if (prefs.getBoolean("isStockAllow", false)) {
                            pharmacyTab.setVisibility(View.VISIBLE);
                            pharmacyLayout.setVisibility(View.VISIBLE);
                        }
                        additionalInfoText.setBackgroundResource(R.drawable.minus);
                    }
                } else {
                    keyCallRow1.setVisibility(View.VISIBLE);
                    keyCallRow2.setVisibility(View.VISIBLE);
                    keyCallRow3.setVisibility(View.VISIBLE);
                    keyCallRow4.setVisibility(View.VISIBLE);
                    keyCallRow5.setVisibility(View.VISIBLE);
                    keyCallRow6.setVisibility(View.VISIBLE);
                    keyCallRow7.setVisibility(View.VISIBLE);
                    keyCallInfoText.setBackgroundResource(R.drawable.minus);
                    if (adiRow1.getVisibility() != View.GONE) {
                        adiRow1.setVisibility(View.GONE);
                        adiRow2.setVisibility(View.GONE);
                        adiRow3.setVisibility(View.GONE);
                        adiRow4.setVisibility(View.GONE);
                        adiRow5.setVisibility(View.GONE);
                        adiRow6.setVisibility(View.GONE);
                        adiRow7.setVisibility(View.GONE);
                        adiRow8.setVisibility(View.GONE);
                        adiRow9.setVisibility(View.GONE);
                        adiRow10.setVisibility(View.GONE);
                        adiRow11.setVisibility(View.GONE);
                        adiRow12.setVisibility(View.GONE);
                        adiRow13.setVisibility(View.GONE);
                        adiRow14.setVisibility(View.GONE);
                        adiRow15.setVisibility(View.GONE);
                        adiRow16.setVisibility(View.GONE);
                        adiRow17.setVisibility(View.GONE);
                        adiRow18.setVisibility(View.GONE);
                        adiRow19.setVisibility(View.GONE);
                        adiRow20.setVisibility(View.GONE);
                        adiRow21.setVisibility(View.GONE);
                        adiRow22.setVisibility(View.GONE);
                        adiRow23.setVisibility(View.GONE);
                        if (prefs.getBoolean("isStockAllow", false)) {
                            pharmacyTab.setVisibility(View.GONE);
                            pharmacyLayout.setVisibility(View.GONE);
                        }
                        additionalInfoText.setBackgroundResource(R.drawable.plus);
                    }

                }
            }
        });

        additionalInfoText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirror of the key call handler: toggles the additional rows and, if needed,
                // opens or closes the key call rows the opposite way.
                if (adiRow1.getVisibility() != View.GONE) {
                    adiRow1.setVisibility(View.GONE);
                    adiRow2.setVisibility(View.GONE);
                    adiRow3.setVisibility(View.GONE);
                    adiRow4.setVisibility(View.GONE);
                    adiRow5.setVisibility(View.GONE);
                    adiRow6.setVisibility(View.GONE);
                    adiRow7.setVisibility(View.GONE);
                    adiRow8.setVisibility(View.GONE);
                    adiRow9.setVisibility(View.GONE);
                    adiRow10.setVisibility(View.GONE);
                    adiRow11.setVisibility(View.GONE);
                    adiRow12.setVisibility(View.GONE);
                    adiRow12.setVisibility(View.GONE);
                    adiRow13.setVisibility(View.GONE);
                    adiRow14.setVisibility(View.GONE);
                    adiRow15.setVisibility(View.GONE);
                    adiRow16.setVisibility(View.GONE);
                    adiRow17.setVisibility(View.GONE);
                    adiRow18.setVisibility(View.GONE);
                    adiRow19.setVisibility(View.GONE);
                    adiRow20.setVisibility(View.GONE);
                    adiRow21.setVisibility(View.GONE);
                    adiRow22.setVisibility(View.GONE);
                    adiRow23.setVisibility(View.GONE);
                    if (prefs.getBoolean("isStockAllow", false)) {
                        pharmacyTab.setVisibility(View.GONE);
                        pharmacyLayout.setVisibility(View.GONE);
                    }
                    additionalInfoText.setBackgroundResource(R.drawable.plus);
                    if (keyCallRow1.getVisibility() != View.VISIBLE) {
                        keyCallRow1.setVisibility(View.VISIBLE);
                        keyCallRow2.setVisibility(View.VISIBLE);
                        keyCallRow3.setVisibility(View.VISIBLE);
                        keyCallRow4.setVisibility(View.VISIBLE);
                        keyCallRow5.setVisibility(View.VISIBLE);
                        keyCallRow6.setVisibility(View.VISIBLE);
                        keyCallRow7.setVisibility(View.VISIBLE);
                        keyCallInfoText.setBackgroundResource(R.drawable.minus);
                    }
                } else {
                    adiRow1.setVisibility(View.VISIBLE);
                    adiRow2.setVisibility(View.VISIBLE);
                    adiRow3.setVisibility(View.VISIBLE);
                    adiRow4.setVisibility(View.VISIBLE);
                    adiRow5.setVisibility(View.VISIBLE);
                    adiRow6.setVisibility(View.VISIBLE);
                    adiRow7.setVisibility(View.VISIBLE);
                    adiRow8.setVisibility(View.VISIBLE);
                    adiRow9.setVisibility(View.VISIBLE);
                    adiRow10.setVisibility(View.VISIBLE);
                    adiRow11.setVisibility(View.VISIBLE);
                    adiRow12.setVisibility(View.VISIBLE);
                    adiRow12.setVisibility(View.VISIBLE);
                    adiRow13.setVisibility(View.VISIBLE);
                    adiRow14.setVisibility(View.VISIBLE);
                    adiRow15.setVisibility(View.VISIBLE);
                    adiRow16.setVisibility(View.VISIBLE);
                    adiRow17.setVisibility(View.VISIBLE);
                    adiRow18.setVisibility(View.VISIBLE);
                    adiRow19.setVisibility(View.VISIBLE);
                    adiRow20.setVisibility(View.VISIBLE);
                    adiRow21.setVisibility(View.VISIBLE);
                    adiRow22.setVisibility(View.VISIBLE);
                    adiRow23.setVisibility(View.VISIBLE);
                    if (prefs.getBoolean("isStockAllow", false)) {
                        pharmacyTab.setVisibility(View.VISIBLE);
                        pharmacyLayout.setVisibility(View.VISIBLE);
                    }
                    additionalInfoText.setBackgroundResource(R.drawable.minus);
                    if (keyCallRow1.getVisibility() != View.GONE) {
                        keyCallRow1.setVisibility(View.GONE);
                        keyCallRow2.setVisibility(View.GONE);
                        keyCallRow3.setVisibility(View.GONE);
                        keyCallRow4.setVisibility(View.GONE);
                        keyCallRow5.setVisibility(View.GONE);
                        keyCallRow6.setVisibility(View.GONE);
                        keyCallRow7.setVisibility(View.GONE);
                        keyCallInfoText.setBackgroundResource(R.drawable.plus);
                    }
                }
            }
        });
        // Runs the additional-info handler once so both sections start in the state it sets from
        // the layout's initial visibility of adiRow1.
        additionalInfoText.performClick();
        // Serializer and list type used to store sent calls as JSON in the call log.
        gson = new Gson();
        gsonListType = new TypeToken<ArrayList<CallJsonToSend>>() {
        }.getType();
        callDb = MainApplication.dataStore;

        locationHelper = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Binds the form controls by id; setupSpinners and loadProductSpinners set adapters on
        // these, so this must come first.
        startTimeSpinner = findViewById(R.id.st);
        endTimeSpinner = findViewById(R.id.et);
        doctorText = findViewById(R.id.doc);
        reasonSpinner = findViewById(R.id.reason);
        product1Spinner = findViewById(R.id.p1);
        product2Spinner = findViewById(R.id.p2);
        product3Spinner = findViewById(R.id.p3);
        product4Spinner = findViewById(R.id.p4);
        sample1Spinner = findViewById(R.id.s1);
        sample2Spinner = findViewById(R.id.s2);
        sample3Spinner = findViewById(R.id.s3);
        reminder1Spinner = findViewById(R.id.r1);
        reminder2Spinner = findViewById(R.id.r2);
        reminder3Spinner = findViewById(R.id.r3);
        giftSpinner = findViewById(R.id.gift);

        dateEdit = findViewById(R.id.dcrdt);
        territoryEdit = findViewById(R.id.terr);
        addressEdit = findViewById(R.id.address);
        sample1QtyEdit = findViewById(R.id.sq1);
        sample2QtyEdit = findViewById(R.id.sq2);
        sample3QtyEdit = findViewById(R.id.sq3);
        giftQuantityEdit = findViewById(R.id.giftQuantity);
        noteEdit = findViewById(R.id.note);

        calendarButton = findViewById(R.id.calenderdcr);
        closeButton = findViewById(R.id.clse);
        sendButton = findViewById(R.id.sendbutton);

        flmCheck = findViewById(R.id.flm);
        slmCheck = findViewById(R.id.slm);
        coachingCheck = findViewById(R.id.coaching);
        pharmacyDocEdit = findViewById(R.id.docPharmacy);
        parentLayout = findViewById(R.id.parentLayout);

        final Calendar c = Calendar.getInstance();
        pickedYear = c.get(Calendar.YEAR);
        pickedMonth = c.get(Calendar.MONTH);
        pickedDay = c.get(Calendar.DAY_OF_MONTH);
        // Shows today as M/D/YYYY, the same format the picker writes; the field is disabled so the
        // date changes only through the picker.
        dateEdit.setText(new StringBuilder().append(pickedMonth + 1).append("/")
                .append(pickedDay).append("/").append(pickedYear));
        dateEdit.setEnabled(false);

        // All three buttons share onClick, which dispatches on the view id.
        calendarButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // Stock mode adds the image strip and one fixed row per StockProducts record; without it
        // the stock tab and layout are hidden.
        if (prefs.getBoolean("isStockAllow", false)) {

            imageList = new ArrayList();
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            LinearLayout uploadImages = findViewById(R.id.uploadImages);
            uploadImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At most 10 images. The camera writes into a new file exposed through this
                    // app's FileProvider, whose authority is the package name plus ".provider".
                    if (imageList.size() < 10) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        try {
                            Uri uri;
                            try {
                                capturedImageFile = createImageFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            uri = FileProvider.getUriForFile(execwindow.this, getPackageName() + ".provider", capturedImageFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(execwindow.this, getPackageName() + ".provider", capturedImageFile));
                            // Read and write access to the Uri is granted to every activity that
                            // can handle the capture intent, because the camera app chosen must be
                            // able to write the file.
                            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            // Request code 0 routes the result to the compression branch of
                            // onActivityResult.
                            startActivityForResult(intent, 0);

                        } catch (Exception e) {
                            runOnUiThread(new ScreenErrorReporter(execwindow.this, e));
                            Log.i("Test", "IOException");
                        }
                    } else {
                        Toast toast = Toast.makeText(execwindow.this, "You Can't Add more Images", Toast.LENGTH_SHORT);
                        // Colours the message white when the toast exposes a default view; recent
                        // platform versions may return null for text toasts, and the check skips
                        // that case.
                        View view = toast.getView();
                        if (view != null) {
                            TextView tv = view.findViewById(android.R.id.message);
                            tv.setTextColor(Color.WHITE);
                        }
                        toast.show();
                    }

                }
            });

            imageAdapter = new ImageListAdapter(this, imageList);
            recyclerView.setAdapter(imageAdapter);

            //set click listener over adapter to get position of clicked item
            imageAdapter.itemClickListener = new ImageListAdapter.ImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Finds the tapped item's index by identity, shows its 1-based position and
                    // the total, then loads the image with Glide without transformations into a
                    // title-less dialog with a transparent background.
                    ImgView image = (ImgView) imageList.get(position);

                    // initializing required view and view components
                    photoView = View.inflate(execwindow.this, R.layout.photo_detail, null); //This is View of your custom layout
                    photoImage = photoView.findViewById(R.id.img_photo_gallery_detail);
                    photoPositionText = photoView.findViewById(R.id.txt_photo_current_position);
                    photoTotalText = photoView.findViewById(R.id.txt_photo_total);

                    // initializing dialog for showing image in full screen
                    photoDialog = new Dialog(execwindow.this);
                    photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // set image detail
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i) == image)
                            currentImageIndex = i;
                    }
                    photoPositionText.setText(String.valueOf(currentImageIndex + 1));
                    photoTotalText.setText(String.valueOf(imageList.size()));

                    RequestManager requestManager;
                    String imagefilename;
                    // An item with a non-empty stored name loads from its file name; otherwise the
                    // Uri text is used.
                    if (image.getImg_name_str().length() > 0) {
                        requestManager = Glide.with(execwindow.this);
                        imagefilename = image.getImagefilename();
                    } else {
                        requestManager = Glide.with(execwindow.this);
                        imagefilename = image.getImg_name_uri();
                    }
                    RequestBuilder request = requestManager.load(imagefilename);
                    request.dontTransform();
                    request.into(photoImage);
                    photoDialog.setContentView(photoView);
                    photoDialog.show();
                }
            };

            //set long click listener over adapter to delete selected item
            imageAdapter.itemLongClickListener = new ImageListAdapter.ImageLongClickListener() {
                @Override
                public void onItemLongClick(int position) {
                    // Deletion is confirmed through a dialog whose OK button has no listener when
                    // built; CallImageDeleteDialogListener is attached on show with the dialog,
                    // the list and the position.
                    if (imageList.size() > 0) {
                        AlertDialog dialog = new AlertDialog.Builder(execwindow.this)
                                .setTitle("Delete")
                                .setMessage("Are you sure you want to delete this image")
                                .setPositiveButton(android.R.string.ok, null)
                                .setNegativeButton("Cancel", null)
                                .create();

                        dialog.setOnShowListener(new CallImageDeleteDialogListener(execwindow.this, dialog, imageList, position));
                        dialog.show();

                    } else
                        Toast.makeText(execwindow.this, "You Can't Delete this", Toast.LENGTH_SHORT).show();
                }
            };

            pharmacyIds = new ArrayList();
            pharmacyNames = new ArrayList();

            callDb.openDatabase();
            ArrayList pharmacies = new ArrayList();
            // Every StockProducts row becomes [id, ProductId, ProductName]; the lists below take
            // columns 1 and 2, and an empty table leaves both with only their placeholder.
            Cursor cursor = callDb.db.query("StockProducts", null, null, null, null, null, null);

            final int idColumn = cursor.getColumnIndex("id");
            final int product_id = cursor.getColumnIndex("ProductId");
            final int product_name = cursor.getColumnIndex("ProductName");
            if (cursor.moveToFirst()) {

                do {
                    ArrayList myProd = new ArrayList();
                    myProd.add(cursor.getString(idColumn));
                    myProd.add(cursor.getString(product_id));
                    myProd.add(cursor.getString(product_name));
                    pharmacies.add(myProd);

                } while (cursor.moveToNext());
            }
            callDb.close();
            pharmacyCount = pharmacies.size();
            for (int i = 0; i < pharmacyCount; i++) {
                ArrayList pharmacyRow = (ArrayList) pharmacies.get(i);

                pharmacyIds.add((String) pharmacyRow.get(1));
                pharmacyNames.add((String) pharmacyRow.get(2));

            }
            // The placeholder goes in after loading, so the product of row i sits at adapter
            // position i + 1.
            pharmacyIds.add(0, "Select Pharmacy");
            pharmacyNames.add(0, "Select Pharmacy");
            pharmacyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, pharmacyNames);
            // Rows are rebuilt from scratch; each is a horizontal layout whose children are
            // weighted 60, 16, 20 and 4 out of 100 for product, count, expiry and calendar icon.
            parentLayout.removeAllViews();
            for (int i = 0; i < pharmacyCount; i++) {
                LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llayoutParams.setMargins(0, 0, 0, 0);
                productRowLayout = new LinearLayout(this);
                productRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                productRowLayout.setBackgroundResource(R.drawable.card_bg2);
                productRowLayout.setPadding(5, 5, 5, 5);
                productRowLayout.setWeightSum(100);
                productRowLayout.setLayoutParams(llayoutParams);


                LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 60);
                pLayoutParams.setMargins(0, 0, 0, 0);

                LinearLayout.LayoutParams coLayoutParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 16);
                coLayoutParams.setMargins(0, 0, 0, 0);

                LinearLayout.LayoutParams eLayoutParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 20);
                coLayoutParams.setMargins(0, 0, 0, 0);

                LinearLayout.LayoutParams iLayoutParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 4);
                coLayoutParams.setMargins(0, 0, 0, 0);


                AppCompatSpinner spinner = new AppCompatSpinner(this);
                spinner.setLayoutParams(pLayoutParams);
                spinner.setTag(i);
                spinner.setAdapter(pharmacyAdapter);
                // Each row is locked to its own product: with three products, row 0 shows position
                // 1, row 1 position 2 and row 2 position 3.
                spinner.setSelection(i + 1);
                spinner.setEnabled(false);
                // Each row spinner gets its own DuplicateSelectionListener, given this activity
                // and the spinner.
                spinner.setOnItemSelectedListener(new DuplicateSelectionListener(this, spinner));

                EditText etCount = new EditText(this);
                etCount.setLayoutParams(coLayoutParams);
                etCount.setTag(i);
                etCount.setHint("Enter Count");
                // Count takes digits only, at most five characters.
                etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
                etCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

                EditText etExpiry = new EditText(this);
                etExpiry.setLayoutParams(eLayoutParams);
                etExpiry.setTag(i);
                etExpiry.setHint("Select Expiry");
                // Expiry cannot be typed; the calendar icon's listener gets the icon, whose tag
                // holds the row index.
                etExpiry.setEnabled(false);

                ImageView imgCalendar = new ImageView(this);
                imgCalendar.setLayoutParams(iLayoutParams);
                imgCalendar.setTag(i);
                imgCalendar.setImageResource(R.drawable.calende);
                // Every view in a row is tagged with the row index, so listeners can tell rows
                // apart.
                imgCalendar.setOnClickListener(new ExpiryMonthPickerClickListener(this, imgCalendar));

                productRowLayout.addView(spinner);
                productRowLayout.addView(etCount);
                productRowLayout.addView(etExpiry);
                productRowLayout.addView(imgCalendar);
                parentLayout.addView(productRowLayout);

                // After the loop this equals pharmacyCount, because the layout was emptied first;
                // with no stock products it stays 0 and Send collects no rows.
                productRowCount = parentLayout.getChildCount();
            }
        } else {
            pharmacyTab.setVisibility(View.GONE);
            pharmacyLayout.setVisibility(View.GONE);
        }
        try {
            setupSpinners(); //method set all spinners data at startup & init values of time
            if (debugMode) {
                try {

                    AppHelper.debugEnabled = false;

                    // Prefill reads the extras "st", "et", "plannerid", "docode", "docname" and
                    // "desc"; any that are absent make a call below throw, which the catch turns
                    // into the "Records missing" toast and a return to the day view.
                    intentExtras = getIntent().getExtras();

                    // Start and end extras are split on spaces into date, time and AM/PM, e.g. a
                    // start of "<date> 2:30:00 PM" gives the time "2:30:00" and the marker "PM".
                    String startTime = intentExtras.getString("st").split(" ")[1], endTime = intentExtras.getString("et").split(" ")[1];
                    plannerId = intentExtras.getString("plannerid").toString();

                    // convert 12-hour PM times to the 24-hour values used by the time spinners
                    if ((intentExtras.getString("st").split(" ")[2].equals("PM"))
                            && (Integer.valueOf(startTime.split(":")[0]) != 12))
                        startTime = Integer.valueOf(Integer.valueOf(startTime.split(":")[0]) + 12)
                                + ":" + startTime.split(":")[1] + ":" + startTime.split(":")[2];
                    // Same conversion for the end: "2:30:00 PM" becomes "14:30:00", while a 12 PM
                    // hour and every AM hour are kept as written.
                    if ((intentExtras.getString("et").split(" ")[2].equals("PM"))
                            && (Integer.valueOf(endTime.split(":")[0]) != 12))
                        endTime = Integer.valueOf(Integer.valueOf(endTime.split(":")[0]) + 12) + ":"
                                + endTime.split(":")[1] + ":" + endTime.split(":")[2];

                    // Selection relies on exact text, so the converted time must equal a list
                    // entry such as "14:30:00".
                    startTimeSpinner.setSelection(startTimes.indexOf(startTime));
                    endTimeSpinner.setSelection(endTimes.indexOf(endTime));

                    // The date part of the start extra replaces today's date in the form.
                    String callDate = intentExtras.getString("st").split(" ")[0];
                    dateEdit.setText(callDate);

                    String doctor = intentExtras.getString("docode").trim() + "-" + intentExtras.getString("docname").trim();

                    // A doctor absent from the list gives -1, and get(-1) throws, which the catch
                    // below turns into the "Records missing" path.
                    int docIndex = doctorNames.indexOf(doctor);
                    selectedDoctor = doctorNames.get(docIndex);

                    // Territory shows the hierarchy text from preferences, the same value later
                    // stored with each call log row.
                    String hrchy = prefs.getString("hrchy", "");
                    territoryEdit.setText(hrchy);

                    addressEdit.setText(
                            (String) doctorAddresses.get(doctorNames.indexOf(selectedDoctor)));

                    doctorText.setText(doctorNames.get(docIndex));
                    // The doctor and both times are locked so the prefilled call keeps its planned
                    // values.
                    doctorText.setEnabled(false);

                    startTimeSpinner.setEnabled(false);
                    endTimeSpinner.setEnabled(false);

                    // doctorIds shares the index of doctorNames, so the same position gives the id
                    // used to load products.
                    selectedDoctorId = (String) doctorIds.get(docIndex);

                    noteEdit.setText(intentExtras.getString("desc"));

                    // Product and sample lists depend on selectedDoctorId, so they load only after
                    // it is set.
                    loadProductSpinners();

                } catch (Exception e) {
                    // Any failure during prefill sends the user back to the day view and closes
                    // this screen.
                    showToast("Records missing for this call\nTry Refreshing Data");
                    Intent i = new Intent(execwindow.this, DayViewActivity.class);
                    startActivity(i);
                    finish();

                }
            }

        } catch (Exception e) {
            showToast("Records missing for this call\nTry Refreshing Data");
            Intent i = new Intent(execwindow.this, DayViewActivity.class);
            startActivity(i);
            finish();

        }
        // Clears focus and hides the keyboard so no field starts in edit mode.
        if (null != this.getCurrentFocus()) {
            this.getCurrentFocus().clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the refresh, sampledetails, unplan, att1, doclocreset, menuCachedData and logout
        // items on this screen.
        util.MenuUtils.setItemsVisible(menu, R.id.refresh, false, R.id.sampledetails, false);
        util.MenuUtils.setItemsVisible(menu, R.id.unplan, false, R.id.att1, false);
        util.MenuUtils.setItemsVisible(menu, R.id.doclocreset, false, R.id.menuCachedData, false);
        menu.findItem(R.id.logout).setVisible(false);
        // The welcome item shows the stored username when one exists.
        if (prefs.contains("username")) {
            String username = prefs.getString("username", null);
            menu.findItem(R.id.welcome).setTitle(username);
        }
        return true;
    }

    public final void sendCallToServer(CallJsonToSend callData) {

        // Turns off HTTP keep-alive for the process before the request, so each connection is
        // closed after use.
        System.setProperty("http.keepAlive", "false");

        // Field names and the fixed activity value "5" match the properties of the SOAP request in
        // ExecuteCallTask, so both paths send the same fields.
        JSONObject request = new JSONObject();
        try {
            request.put("isPlanned", callData.getIsPlanned());
            request.put("date", callData.getDate());
            request.put("startTime", callData.getStartTime());
            request.put("docDetail", callData.getDocDetail());
            request.put("endTime", callData.getEndTime());
            request.put("activity", "5");
            request.put("reason", callData.getReason());
            request.put("product1", callData.getProduct1());
            request.put("product2", callData.getProduct2());
            request.put("product3", callData.getProduct3());
            request.put("product4", callData.getProduct4());
            request.put("sample1", callData.getSample1());
            request.put("sampleQty1", callData.getSampleQty1());
            request.put("sample2", callData.getSample2());
            request.put("sampleQty2", callData.getSampleQty2());
            request.put("sample3", callData.getSample3());
            request.put("sampleQty3", callData.getSampleQty3());
            request.put("reminder1", callData.getReminder1());
            request.put("reminder2", callData.getReminder2());
            request.put("reminder3", callData.getReminder3());
            request.put("jvflm", callData.getJvflm());
            request.put("jvslm", callData.getJvslm());
            request.put("gift", callData.getGift());
            request.put("giftQty", callData.getGiftQty());
            request.put("callNotes", callData.getCallNotes());
            request.put("employeeId", callData.getEmployeeId());
            request.put("coaching", callData.getCoaching());
            request.put("lati", callData.getLatitude());
            request.put("longi", callData.getLongitude());
            request.put("Flag", callData.getFlag());
            request.put("AppVersion", callData.getAppversion());
            request.put("MacAddress", callData.getMacaddress());
            request.put("ApplicationPackages", callData.getApplicationpackages());
            request.put("executionDateTime", callData.getExecutionDateTime());
            request.put("StockDataJson", callData.getStockDataJson());

            // Blocking POST to the SaveCallForMobileFakeCallTracing endpoint. ExecuteCallTask
            // calls this method from doInBackground, which is why the toasts below are posted with
            // runOnUiThread.
            String response = network.HttpConnectionService.request(AppHelper.wsdlUrl + "SaveCallForMobileFakeCallTracing", "POST",
                    request.toString(), this);

            // A null reply only shows a toast and stays on the screen; a reply containing "Access
            // denied" asks the user to log out; otherwise the JSON field "d" holds the result
            // text.
            if (response != null) {
                if (!response.contains("Access denied")) {
                    String result = new JSONObject(response).getString("d");

                    // On "CallSaved" the local store records the doctor's call for the date,
                    // applies each pending sample, marks the daily call executed, logs the call
                    // JSON as Executed and returns to the day view.
                    if (result.toString().equals("CallSaved")) {

                        // The date text is M/D/YYYY, so parts 1 (day), 0 (month) and 2 (year) are
                        // passed in that order after the doctor code.
                        String[] tempDocDate = dateEdit.getText().toString().split("/");

                        callDb.openDatabase();
                        callDb.insertDoctorCallHistory(
                                Integer.valueOf(doctorCodes.get(doctorNames.indexOf(selectedDoctor)).toString()),
                                Integer.valueOf(tempDocDate[1]), Integer.valueOf(tempDocDate[0]), Integer.valueOf(tempDocDate[2]));
                        callDb.close();

                        // Each flag is cleared before its sample is saved, so the quantity is
                        // applied once per Send.
                        if (product1Pending) {
                            product1Pending = false;
                            // updating current allocated quantity
                            saveSampleQuantity(sample1Spinner, sample1QtyEdit, product1Stock, product1Allotted, sampleIds, sampleNames);
                        }
                        if (product2Pending) {
                            product2Pending = false;
                            // updating current allocated quantity
                            saveSampleQuantity(sample2Spinner, sample2QtyEdit, product2Stock, product2Allotted, sampleIds, sampleNames);
                        }
                        if (product3Pending) {
                            product3Pending = false;
                            // updating current allocated quantity
                            saveSampleQuantity(sample3Spinner, sample3QtyEdit, product3Stock, product3Allotted, sampleIds, sampleNames);
                        }

                        // marking this call executed in Db.
                        callDb.openDatabase();
                        // The daily call is marked executed for the date text and the call's
                        // isPlanned value.
                        callDb.markDailyCallExecuted(dateEdit.getText().toString(), callData.getIsPlanned());
                        callDb.close();

                        //converting call object to json string
                        ArrayList<CallJsonToSend> myCall = new ArrayList<>();
                        myCall.add(callData);
                        String myCallJson = gson.toJson(myCall, gsonListType);

                        //Update database also.
                        callDb.openDatabase();

                        // The Executed log row holds the hierarchy from preferences, the call
                        // JSON, the doctor text, and start and end as the date text, a space and
                        // the spinner time.
                        callDb.insertCallLog(new Calls(prefs.getString("hrchy", ""),
                                myCallJson,
                                doctorText.getText().toString(),
                                dateEdit.getText().toString() + " " + startTimeSpinner.getSelectedItem().toString(),
                                dateEdit.getText().toString() + " " + endTimeSpinner.getSelectedItem().toString(),
                                "Executed"));

                        callDb.close();

                        // The toast is posted to the main thread; navigation then starts the day
                        // view and finishes this screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("Call Saved Successfully");
                            }
                        });
                        Intent dayViewIntent = new Intent(this, DayViewActivity.class);
                        startActivity(dayViewIntent);
                        finish();
                    } else if (result.equals("Already Executed")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("Call with Selected Doctor Has been done for today");
                            }
                        });

                    } else if (result.equals("Meetingandleave")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(getBaseContext(),
                                        "Meeting or leave has been marked therefore you cannot execute call",
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    } else if (result.equals("Planned")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("Call with Selected Doctor Already Planned");
                            }
                        });
                    } else if (result.equals("PreeDays")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("Call with Selected Doctor cannot be done previous days not allowed");
                            }
                        });
                    } else if (result.equals("Not Allowed")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("Call with Selected Doctor cannot be done due to date");
                            }
                        });

                    } else {
                        // Any other reply is stored locally as executed: history, daily status and
                        // an Executed log row are written and a waiting message is shown, but
                        // sample quantities are not changed and the pending flags keep their
                        // values.
                        String[] tempDocDate = dateEdit.getText().toString().split("/");
                        callDb.openDatabase();
                        callDb.insertDoctorCallHistory(
                                Integer.valueOf(doctorCodes.get(doctorNames.indexOf(selectedDoctor)).toString()),
                                Integer.valueOf(tempDocDate[1]), Integer.valueOf(tempDocDate[0]), Integer.valueOf(tempDocDate[2]));
                        callDb.close();
                        callDb.openDatabase();
                        callDb.markDailyCallExecuted(dateEdit.getText().toString(), callData.getIsPlanned());
                        callDb.close();
                        //converting call object to json string
                        ArrayList<CallJsonToSend> myCall = new ArrayList<>();
                        myCall.add(callData);
                        String myCallJson = gson.toJson(myCall, gsonListType);

                        //Update database also.
                        callDb.openDatabase();

                        callDb.insertCallLog(new Calls(prefs.getString("hrchy", ""),
                                myCallJson,
                                doctorText.getText().toString(),
                                dateEdit.getText().toString() + " " + startTimeSpinner.getSelectedItem().toString(),
                                dateEdit.getText().toString() + " " + endTimeSpinner.getSelectedItem().toString(),
                                "Executed"));

                        callDb.close();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("Waiting for server connection");
                            }
                        });
                        Intent dayViewIntent = new Intent(this, DayViewActivity.class);
                        startActivity(dayViewIntent);
                        finish();

                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.showLogoutConfirmation(execwindow.this);
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(execwindow.this, "Something went wrong frtom server", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        } catch (final Exception e) {

            // Any exception, from building the JSON, the request or the reply parsing, stores the
            // call as UnExecuted so it is kept locally, then returns to the day view.
            ArrayList<CallJsonToSend> myCall = new ArrayList<>();
            myCall.add(callData);
            String myCallJson = gson.toJson(myCall, gsonListType);

            //Update the Calls database
            callDb.openDatabase();

            callDb.insertCallLog(new Calls(prefs.getString("hrchy", ""),
                    myCallJson,
                    doctorText.getText().toString(),
                    dateEdit.getText().toString() + " " + startTimeSpinner.getSelectedItem().toString(),
                    dateEdit.getText().toString() + " " + endTimeSpinner.getSelectedItem().toString(),
                    "UnExecuted"));

            callDb.close();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("Unable to Connect to Server.  " +
                            "The Calls is Saved in your Local Database");
                }
            });
            startActivity(new Intent(this, DayViewActivity.class));
            finish();
        }
    }

    public final void showToast(String ms) {
        Toast toast = Toast.makeText(this, ms, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Writes two updates for the slot's selected sample, keyed by the call's month and year: the
     * sample stock becomes productStock minus the entered quantity, and the doctor's total becomes
     * the entered quantity plus productAllotted. For example, stock 12, quantity 3 and allotted 4
     * store 9 and 7. The quantity text must parse as a number; Send sets a pending flag only when
     * the field has text.
     */
    public final void saveSampleQuantity(Spinner sampleSpinner, EditText sampleQtyEdit, int productStock, int productAllotted, ArrayList sIds, ArrayList sNames) {
        //updating current allocated quantity
        String[] tempDocDate = dateEdit.getText().toString().split("/");
        callDb.openDatabase();

        // Ids and names are read at the spinner's current position, so the selection must not
        // change between Send and the server reply.
        callDb.updateSgQuantity(
                Integer.valueOf(sIds.get(sampleSpinner.getSelectedItemPosition()).toString()),
                sNames.get(sampleSpinner.getSelectedItemPosition()).toString(),
                Integer.valueOf(tempDocDate[0]), Integer.valueOf(tempDocDate[2]),
                productStock - Integer.valueOf(sampleQtyEdit.getText().toString()));

        callDb.close();

        callDb.openDatabase();
        // The doctor is found through selectedDoctor's index in doctorNames, the same lookup Send
        // used.
        callDb.updateDoctorSgQuantity(
                Integer.valueOf(doctorCodes.get(doctorNames.indexOf(selectedDoctor)).toString()),
                Integer.valueOf(sIds.get(sampleSpinner.getSelectedItemPosition()).toString()),
                Integer.valueOf(tempDocDate[0]), Integer.valueOf(tempDocDate[2]),
                Integer.valueOf(sampleQtyEdit.getText().toString()) + productAllotted,
                doctorNames.get(doctorNames.indexOf(selectedDoctor)).toString(),
                sNames.get(sampleSpinner.getSelectedItemPosition()).toString());
        callDb.close();
    }

    @Override
    public final void onConnectionSuspended(final int cause) {
        // Reconnects right after a suspension; once connected again, onConnected requests updates
        // anew.
        apiClient.connect();
    }

    @Override
    public final void onBackPressed() {
        // Back closes this screen and opens the launcher home screen instead of returning to the
        // previous activity.
        finish();
        Intent intent3 = new Intent(Intent.ACTION_MAIN);
        intent3.addCategory(Intent.CATEGORY_HOME);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent3);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.calenderdcr) {
            // Dialog id 0 is built by onCreateDialog; the platform creates a managed dialog once
            // and reuses it on later opens, so its start date is the one current when it was first
            // built.
            showDialog(0);
        } else if (view.getId() == R.id.clse) {
            startActivity(new Intent(this, DayViewActivity.class));
            finish();
        } else if (view.getId() == R.id.sendbutton) {
            // Send needs both the GPS and network providers on; otherwise control falls through to
            // the blocking settings dialog below.
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (manager.isProviderEnabled("gps") && manager.isProviderEnabled("network")) {
                // Position 0 of each time spinner is the placeholder.
                if (startTimeSpinner.getSelectedItemPosition() == 0) {
                    showToast("Provide Start time of the call");
                    return;
                }
                if (endTimeSpinner.getSelectedItemPosition() == 0) {
                    showToast("Provide End time of the call");
                    return;
                }
                // Dates compare as whole days: a stored "predays" of N allows calls from N days
                // ago up to today, and a missing or zero value allows today only. With predays 3,
                // a call dated two days ago gives -2, inside [-3, 0]; tomorrow gives 1 and is
                // refused.
                DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                String today = format.format(Calendar.getInstance().getTime());
                try {
                    Date callDate = format.parse(dateEdit.getText().toString());
                    Date currentDate = format.parse(today);
                    int allowedDays;
                    if (prefs.contains("predays")) {
                        allowedDays = prefs.getInt("predays", 0);
                        if (allowedDays != 0) {
                            allowedDays = -allowedDays;
                        }
                    } else {
                        allowedDays = 0;
                    }
                    // days between the call date and today, negative for past days
                    int dayDifference = (int) (callDate.getTime() / 86400000L - (int) (currentDate.getTime() / 86400000L));
                    if (dayDifference >= allowedDays && dayDifference <= 0) {
                        if (selectedDoctor.equals("Select Doctor")) {
                            Toast.makeText(this, "Select Doctor to proceed call", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // dateParts holds [month, day, year] from the M/D/YYYY text.
                        String[] dateParts = dateEdit.getText().toString().split("/");
                        if (!selectedDoctor.equals("Select Doctor")) {
                            callDb.openDatabase();
                            // A non-empty history for this doctor and date means a call was
                            // already recorded, which stops Send.
                            String callHistory = callDb.getDoctorCallHistory(
                                    Integer.valueOf((String) doctorCodes.get(doctorNames.indexOf(selectedDoctor))),
                                    Integer.valueOf(dateParts[1]), Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                            callDb.close();
                            if (!callHistory.equals("")) {
                                Toast.makeText(this, "Call with Selected Doctor Has been done for today", Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            callAllowed = true;
                        }

                        // An earlier Send that was refused or not confirmed may have left a flag set;
                        // each sample that passes below sets its own again.
                        product1Pending = product2Pending = product3Pending = false;
                        // An empty field counts as 0, so the check below passes only when a sample
                        // is chosen and its field has text; that also guarantees
                        // saveSampleQuantity has a number to parse later.
                        int sample1Qty = Integer.valueOf(sample1QtyEdit.getText().toString().equals("") ? "0"
                                : sample1QtyEdit.getText().toString());
                        if (sample1Spinner.getSelectedItemPosition() != 0
                                && (!sample1QtyEdit.getText().toString().equals("") || sample1Qty != 0)) {
                            callDb.openDatabase();
                            // Stock lookup for the sample in the call's month and year; an empty
                            // reply means the sample was not issued, otherwise the first
                            // "~"-separated field is the stock.
                            String stockRecord = callDb.getSgQuantities(
                                    Integer.valueOf((String) sampleIds.get(sample1Spinner.getSelectedItemPosition())),
                                    ((String) sampleNames.get(sample1Spinner.getSelectedItemPosition())).toString(),
                                    Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                            callDb.close();
                            if (stockRecord.equals("")) {
                                Toast.makeText(this, "Product 1 : Selected Sample not issued", Toast.LENGTH_LONG).show();
                                return;
                            }
                            int stockQty = Integer.valueOf(stockRecord.split("~")[0].toString());
                            product1Stock = stockQty;
                            int requestedQty = Integer.valueOf(sample1QtyEdit.getText().toString().equals("") ? "0"
                                    : sample1QtyEdit.getText().toString());
                            // Checks run in this order: stock must be nonzero and cover the
                            // request, the request may not exceed 10, then the doctor's recorded
                            // total plus the request may not exceed 10.
                            if (stockQty == 0 || stockQty < requestedQty) {
                                Toast.makeText(this, "Product 1 : Insufficient Sample Quantity", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (requestedQty > 10) {
                                Toast.makeText(this, "Product 1 : Sample Quantity Exceeds from limit", Toast.LENGTH_LONG).show();
                                return;
                            }
                            callDb.openDatabase();
                            // The doctor's recorded total for this sample in the same month and
                            // year is the first "~"-separated field of the reply.
                            String historyRecord = callDb.getDoctorSgQuantities(
                                    Integer.valueOf((String) doctorCodes.get(doctorNames.indexOf(selectedDoctor))),
                                    doctorNames.get(doctorNames.indexOf(selectedDoctor)).toString(),
                                    Integer.valueOf((String) sampleIds.get(sample1Spinner.getSelectedItemPosition())),
                                    ((String) sampleNames.get(sample1Spinner.getSelectedItemPosition())).toString(),
                                    Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                            callDb.close();
                            // With no record yet, a zero row is inserted for the doctor and
                            // sample; historyRecord stays empty and its first field "" is read as
                            // 0 below.
                            if (historyRecord.equals("")) {
                                callDb.openDatabase();
                                callDb.insertZeroDoctorSgHistory(
                                        Integer.valueOf((String) doctorCodes.get(doctorNames.indexOf(selectedDoctor))),
                                        doctorNames.get(doctorNames.indexOf(selectedDoctor)).toString(),
                                        Integer.valueOf((String) sampleIds.get(sample1Spinner.getSelectedItemPosition())),
                                        ((String) sampleNames.get(sample1Spinner.getSelectedItemPosition())).toString(),
                                        Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                                callDb.close();
                            }
                            int allottedQty = Integer.valueOf(historyRecord.split("~")[0].toString().equals("") ? "0"
                                    : historyRecord.split("~")[0].toString());
                            product1Allotted = allottedQty;
                            // Worked case: allotted 8 leaves 2, so a request of 3 is refused with
                            // "Available 2", while allotted 10 or more refuses any request.
                            int remainingQty = 10 - allottedQty;
                            if (remainingQty == 0 || remainingQty <= 0) {
                                Toast.makeText(this, "Product 1 : Sample Quantity allotted", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (requestedQty > remainingQty) {
                                Toast.makeText(this, "Product 1 : Sample Quantity Available " + remainingQty,
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Reached only when every check passed; the flag tells the reply
                            // handling to apply this slot.
                            product1Pending = true;
                        }

                        // Slot 2 repeats slot 1's checks with sample2Spinner and sample2QtyEdit,
                        // storing into product2Stock, product2Allotted and product2Pending.
                        int sample2Qty = Integer.valueOf(sample2QtyEdit.getText().toString().equals("") ? "0"
                                : sample2QtyEdit.getText().toString());
                        if (sample2Spinner.getSelectedItemPosition() != 0
                                && (!sample2QtyEdit.getText().toString().equals("") || sample2Qty != 0)) {
                            callDb.openDatabase();
                            String stockRecord = callDb.getSgQuantities(
                                    Integer.valueOf((String) sampleIds.get(sample2Spinner.getSelectedItemPosition())),
                                    ((String) sampleNames.get(sample2Spinner.getSelectedItemPosition())).toString(),
                                    Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                            callDb.close();
                            if (stockRecord.equals("")) {
                                Toast.makeText(this, "Product 2 : Selected Sample not issued", Toast.LENGTH_LONG).show();
                                return;
                            }
                            int stockQty = Integer.valueOf(stockRecord.split("~")[0].toString());
                            product2Stock = stockQty;
                            int requestedQty = Integer.valueOf(sample2QtyEdit.getText().toString().equals("") ? "0"
                                    : sample2QtyEdit.getText().toString());
                            if (stockQty == 0 || stockQty < requestedQty) {
                                Toast.makeText(this, "Product 2 : Insufficient Sample Quantity", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (requestedQty > 10) {
                                Toast.makeText(this, "Product 2 : Sample Quantity Exceeds from limit", Toast.LENGTH_LONG).show();
                                return;
                            }
                            callDb.openDatabase();
                            String historyRecord = callDb.getDoctorSgQuantities(
                                    Integer.valueOf((String) doctorCodes.get(doctorNames.indexOf(selectedDoctor))),
                                    doctorNames.get(doctorNames.indexOf(selectedDoctor)).toString(),
                                    Integer.valueOf((String) sampleIds.get(sample2Spinner.getSelectedItemPosition())),
                                    ((String) sampleNames.get(sample2Spinner.getSelectedItemPosition())).toString(),
                                    Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                            callDb.close();
                            if (historyRecord.equals("")) {
                                callDb.openDatabase();
                                callDb.insertZeroDoctorSgHistory(
                                        Integer.valueOf((String) doctorCodes.get(doctorNames.indexOf(selectedDoctor))),
                                        doctorNames.get(doctorNames.indexOf(selectedDoctor)).toString(),
                                        Integer.valueOf((String) sampleIds.get(sample2Spinner.getSelectedItemPosition())),
                                        ((String) sampleNames.get(sample2Spinner.getSelectedItemPosition())).toString(),
                                        Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                                callDb.close();
                            }
                            // product2Allotted is assigned inside the expression, and the
                            // remaining allowance is 10 minus it.
                            int remainingQty = 10 - (product2Allotted = Integer.valueOf(historyRecord.split("~")[0].toString().equals("") ? "0"
                                    : historyRecord.split("~")[0].toString()));
                            if (remainingQty == 0 || remainingQty <= 0) {
                                Toast.makeText(this, "Product 2 : Sample Quantity allotted", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (requestedQty > remainingQty) {
                                Toast.makeText(this, "Product 2 : Sample Quantity Available " + remainingQty, Toast.LENGTH_LONG).show();
                                return;
                            }
                            product2Pending = true;
                        }

                        // Slot 3 repeats the same checks with sample3Spinner and sample3QtyEdit,
                        // storing into the product3 fields.
                        int sample3Qty = Integer.valueOf(sample3QtyEdit.getText().toString().equals("") ? "0"
                                : sample3QtyEdit.getText().toString());
                        if (sample3Spinner.getSelectedItemPosition() != 0
                                && (!sample3QtyEdit.getText().toString().equals("") || sample3Qty != 0)) {
                            callDb.openDatabase();
                            String stockRecord = callDb.getSgQuantities(
                                    Integer.valueOf((String) sampleIds.get(sample3Spinner.getSelectedItemPosition())),
                                    ((String) sampleNames.get(sample3Spinner.getSelectedItemPosition())).toString(),
                                    Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                            callDb.close();
                            if (stockRecord.equals("")) {
                                Toast.makeText(this, "Product 3 : Selected Sample not issued", Toast.LENGTH_LONG).show();
                                return;
                            }
                            int stockQty = Integer.valueOf(stockRecord.split("~")[0].toString());
                            product3Stock = stockQty;
                            int requestedQty = Integer.valueOf(sample3QtyEdit.getText().toString().equals("") ? "0"
                                    : sample3QtyEdit.getText().toString());
                            if (stockQty == 0 || stockQty < requestedQty) {
                                Toast.makeText(this, "Product 3 : Insufficient Sample Quantity", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (requestedQty > 10) {
                                Toast.makeText(this, "Product 3 : Sample Quantity Exceeds from limit", Toast.LENGTH_LONG).show();
                                return;
                            }
                            callDb.openDatabase();
                            String historyRecord = callDb.getDoctorSgQuantities(
                                    Integer.valueOf((String) doctorCodes.get(doctorNames.indexOf(selectedDoctor))),
                                    doctorNames.get(doctorNames.indexOf(selectedDoctor)).toString(),
                                    Integer.valueOf((String) sampleIds.get(sample3Spinner.getSelectedItemPosition())),
                                    ((String) sampleNames.get(sample3Spinner.getSelectedItemPosition())).toString(),
                                    Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                            callDb.close();
                            if (historyRecord.equals("")) {
                                callDb.openDatabase();
                                callDb.insertZeroDoctorSgHistory(
                                        Integer.valueOf((String) doctorCodes.get(doctorNames.indexOf(selectedDoctor))),
                                        doctorNames.get(doctorNames.indexOf(selectedDoctor)).toString(),
                                        Integer.valueOf((String) sampleIds.get(sample3Spinner.getSelectedItemPosition())),
                                        ((String) sampleNames.get(sample3Spinner.getSelectedItemPosition())).toString(),
                                        Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[2]));
                                callDb.close();
                            }
                            // product3Allotted is assigned inside the expression, and the
                            // remaining allowance is 10 minus it.
                            int remainingQty = 10 - (product3Allotted = Integer.valueOf(historyRecord.split("~")[0].toString().equals("") ? "0"
                                    : historyRecord.split("~")[0].toString()));
                            if (remainingQty == 0 || remainingQty <= 0) {
                                Toast.makeText(this, "Product 3 : Sample Quantity allotted", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (requestedQty > remainingQty) {
                                Toast.makeText(this, "Product 3 : Sample Quantity Available " + remainingQty, Toast.LENGTH_LONG).show();
                                return;
                            }
                            product3Pending = true;
                        }

                        // In stock mode every row whose spinner is off the placeholder must have a
                        // count; such rows become items with the sku id, the count, a 1-based
                        // order by insertion and the expiry text.
                        if (prefs.getBoolean("isStockAllow", false)) {
                            stockItems = new ArrayList<>();
                            for (int row = 0; row <= productRowCount - 1; row++) {
                                // Row children are read by position, 0 spinner, 1 count, 2 expiry,
                                // the order onCreate added them in.
                                AdapterView rowSpinner = (Spinner) ((LinearLayout) parentLayout.getChildAt(row)).getChildAt(0);
                                EditText countEdit = (EditText) ((LinearLayout) parentLayout.getChildAt(row)).getChildAt(1);
                                EditText expiryEdit = (EditText) ((LinearLayout) parentLayout.getChildAt(row)).getChildAt(2);
                                String skuId = ((String) pharmacyIds.get(rowSpinner.getSelectedItemPosition())).toString();
                                if (!skuId.equals("Select Pharmacy")) {
                                    if (countEdit.getText().toString().equals("")) {
                                        showToast("All product count shouldn't be empty");
                                        return;
                                    }
                                    StockProdItem_Model model = new StockProdItem_Model();
                                    model.setSkuId(skuId);
                                    model.setQuantity(countEdit.getText().toString());
                                    // Order numbers run 1, 2, 3 over the rows kept, skipping rows
                                    // on the placeholder.
                                    model.setOrderBy(String.valueOf(stockItems.size() + 1));
                                    model.setExpiryDate(expiryEdit.getText().toString());
                                    stockItems.add(stockItems.size(), model);
                                }
                            }
                            gsonListType = new TypeToken<ArrayList<StockProdItem_Model>>() {
                            }.getType();
                            // An empty item list serialises to "[]" and also stops Send with the
                            // same message.
                            if ((stockJson = (gson = new Gson()).toJson(stockItems, gsonListType)).equals("[]")) {
                                showToast("All product count shouldn't be empty");
                                return;
                            }
                        }

                        // Mock check: on API 23 and newer it trusts isFakeLocation from the last
                        // fix; older releases read the ALLOW_MOCK_LOCATION setting, where "0"
                        // means off. Any exception here is swallowed, leaving the package list
                        // empty.
                        mockAppPackages = new ArrayList<>();
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (isFakeLocation) {
                                    mockAppPackages = listMockLocationApps(this);
                                }
                            } else if (Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION)
                                    .equals("0")) {
                                isFakeLocation = false;
                            } else {
                                isFakeLocation = true;
                                mockAppPackages = listMockLocationApps(this);
                            }
                        } catch (Exception e) {
                        }
                        mockPackages = "";
                        // Joins names with commas and no trailing comma, e.g. [a, b, c] becomes
                        // "a,b,c"; an empty list leaves "".
                        for (int i = 0; i < mockAppPackages.size(); i++) {
                            if (i + 1 != mockAppPackages.size()) {
                                mockPackages = mockPackages + (String) mockAppPackages.get(i) + ",";
                            } else {
                                mockPackages = mockPackages + (String) mockAppPackages.get(i);
                            }
                        }
                        // Send does not post the call itself: it opens the map dialog, and the
                        // flow continues when LocationUpdateReceiver receives its broadcast.
                        openLocationDialog();
                        return;
                    }
                    // Reached when the call date is in the future or older than the allowed
                    // window.
                    Toast.makeText(this, "Due to Date Unable to Process this call", Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e) {
                    e.getStackTrace();
                    return;
                }
            }
            // Location-off dialog: it cannot be cancelled by touching outside or by back, and OK
            // opens the location settings and finishes this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location Services Not Active");
            builder.setMessage("Please enable Location Services and GPS");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    finish();
                }
            });
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Returning true for the back key consumes it, so the dialog stays up.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // keep the dialog up on the back key
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            dialog.dismiss();
            dialog.show();
        }
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Opens on the last picked date; dateSetListener writes the result back to the fields and
        // the date text.
        return new DatePickerDialog(this, dateSetListener, pickedYear, pickedMonth, pickedDay);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        // Each fused fix replaces the stored one, which openLocationDialog reads on the next Send.
        lastLocation = location;

        // On API 23 and newer the mock flag comes from the fix's "mockLocation" extra, false when
        // the fix has no extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Bundle bundle = location.getExtras();
            location.isFromMockProvider();
            isFakeLocation = bundle != null && bundle.getBoolean("mockLocation", false);
        }
        lastLocation = location;

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // These items are consumed with no action; menubottom opens the shared bottom sheet
            // and anything else goes to the superclass.
            case R.id.att1:
            case R.id.doclocreset:
            case R.id.logout:
            case R.id.menuCachedData:
                return true;
            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(execwindow.this);
                return true;
            case R.id.refresh:
            case R.id.sampledetails:
            case R.id.unplan:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-checks Play services on each resume, which can show the update dialog or finish the
        // screen.
        checkPlayServices();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // apiClient is null when Play services failed the check in onCreate.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in onCreate; the receiver must be unregistered before the
        // activity is destroyed or it stays registered against a dead context.
        unregisterReceiver(locationUpdateReceiver);
        super.onDestroy();
    }

    public final void showPermissionDialog() {

        // Non-cancelable prompt with a custom layout; OK opens this app's system settings page
        // with request code 20, which onActivityResult does not handle.
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog_Layout = inflater.inflate(R.layout.custom_dialog, null);

        builder.setView(dialog_Layout);

        builder.setTitle("Permission Should be granted").setCancelable(
                false).setPositiveButton("ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myAppSettings = new Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(myAppSettings, 20);

                    }
                }).show();
    }

    public final void showErrorReportDialog() {

        // Non-cancelable error dialog: Send goes to LogReportClickListener with this activity and
        // Cancel to NoOpDialogClickListener.
        View reportDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_custom_error_report, null);

        new AlertDialog.Builder(this).setTitle("Error")
                .setCancelable(false)
                .setView(reportDialogLayout)
                .setPositiveButton("Send", new LogReportClickListener(this))
                .setNegativeButton("Cancel", new NoOpDialogClickListener())
                .show();

    }

    public final void loadProductSpinners() {

        // Rebuilds the product and sample lists from scratch for selectedDoctorId, each starting
        // with its placeholder.
        productIds = new ArrayList<>();
        productNames = new ArrayList<>();
        productDisplayNames = new ArrayList<>();
        productIds.add(0, "Select Product");
        productNames.add(0, "Select Product");
        productDisplayNames.add(0, "Select Product");

        // With an empty doctor id every list keeps only its placeholder.
        if (!selectedDoctorId.equals("")) {
            callDb.openDatabase();
            // Product rows give the id at column 0 and the name at column 2; sample rows below
            // take the id from column 1.
            ArrayList<ArrayList<String>> products = callDb.getZeroSkuProducts(selectedDoctorId);
            callDb.close();

            for (int i = 0; i < products.size(); i++) {
                ArrayList<String> productRow = products.get(i);

                productIds.add(productRow.get(0));
                productNames.add(productRow.get(2));
            }
        }
        // One adapter backs product1 to product4 and reminder1 to reminder3, so the same position
        // means the same product in all seven.
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, productNames);

        product1Spinner.setPrompt("Select Product");
        product1Spinner.setAdapter(adapter);
        product1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Blocks choosing a product already chosen in another product spinner: each other
            // spinner's current text is turned back into a position, and a nonzero match resets
            // this one to the placeholder. With product2 on position 3, picking position 3 here
            // resets to 0 and shows a toast. Repeated names map to their first position, since the
            // lookup stops at the first match.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String prod2Item = product2Spinner.getSelectedItem().toString();
                String prod3Item = product3Spinner.getSelectedItem().toString();
                String prod4Item = product4Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product2Spinner, prod2Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product3Spinner, prod3Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product4Spinner, prod4Item));

                // The loop stops at the first clash, so one toast is shown even if several
                // spinners match.
                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        product1Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        product2Spinner.setPrompt("Select Product");
        product2Spinner.setAdapter(adapter);
        product2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same rule for product2 against products 1, 3 and 4.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String prod1Item = product1Spinner.getSelectedItem().toString();
                String prod3Item = product3Spinner.getSelectedItem().toString();
                String prod4Item = product4Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product1Spinner, prod1Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product3Spinner, prod3Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product4Spinner, prod4Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        product2Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        product3Spinner.setPrompt("Select Product");
        product3Spinner.setAdapter(adapter);
        product3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same rule for product3 against products 1, 2 and 4.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String prod1Item = product1Spinner.getSelectedItem().toString();
                String prod2Item = product2Spinner.getSelectedItem().toString();
                String prod4Item = product4Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product1Spinner, prod1Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product2Spinner, prod2Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product4Spinner, prod4Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        product3Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        product4Spinner.setPrompt("Select Product");
        product4Spinner.setAdapter(adapter);
        product4Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same rule for product4 against products 1, 2 and 3.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String prod1Item = product1Spinner.getSelectedItem().toString();
                String prod2Item = product2Spinner.getSelectedItem().toString();
                String prod3Item = product3Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product1Spinner, prod1Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product2Spinner, prod2Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, product3Spinner, prod3Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        product4Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        //Load sample product items
        sampleIds = new ArrayList<>();
        // Samples come from getSkuProducts for the same doctor, with the id in column 1 and the
        // name in column 2.
        sampleNames = new ArrayList<>();
        sampleIds.add(0, "Select Sample");
        sampleNames.add(0, "Select Sample");

        if (!selectedDoctorId.equals("")) {
            callDb.openDatabase();
            ArrayList<ArrayList<String>> products = callDb.getSkuProducts(selectedDoctorId);
            callDb.close();

            for (int i = 0; i < products.size(); i++) {
                ArrayList<String> productRow = products.get(i);

                sampleIds.add(productRow.get(1));
                sampleNames.add(productRow.get(2));
            }
        }

        // One adapter backs all three sample spinners, so a position means the same sample in
        // each.
        ArrayAdapter sampleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, sampleNames);

        sample1Spinner.setPrompt("Select Sample");
        sample1Spinner.setAdapter(sampleAdapter);
        sample1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Sample spinners check only against each other, so a sample may match a product or
            // reminder choice.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String sample2Item = sample2Spinner.getSelectedItem().toString();
                String sample3Item = sample3Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, sample2Spinner, sample2Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, sample3Spinner, sample3Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        sample1Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        sample2Spinner.setPrompt("Select Sample");
        sample2Spinner.setAdapter(sampleAdapter);
        sample2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same rule for sample2 against samples 1 and 3.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String sample1Item = sample1Spinner.getSelectedItem().toString();
                String sample3Item = sample3Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, sample1Spinner, sample1Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, sample3Spinner, sample3Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        sample2Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        sample3Spinner.setPrompt("Select Sample");
        sample3Spinner.setAdapter(sampleAdapter);
        sample3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same rule for sample3 against samples 1 and 2.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String sample1Item = sample1Spinner.getSelectedItem().toString();
                String sample2Item = sample2Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, sample1Spinner, sample1Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, sample2Spinner, sample2Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        sample3Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        // Reminder spinners reuse the product adapter built above.
        reminder1Spinner.setPrompt("Select Product");
        reminder1Spinner.setAdapter(adapter);
        reminder1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Reminders check only among the three reminders, so a reminder may repeat a product
            // chosen above.
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String reminder2Item = reminder2Spinner.getSelectedItem().toString();
                String reminder3Item = reminder3Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, reminder2Spinner, reminder2Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, reminder3Spinner, reminder3Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        reminder1Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        reminder2Spinner.setPrompt("Select Product");
        reminder2Spinner.setAdapter(adapter);
        reminder2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String reminder1Item = reminder1Spinner.getSelectedItem().toString();
                String reminder3Item = reminder3Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, reminder1Spinner, reminder1Item));

                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, reminder3Spinner, reminder3Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        reminder2Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });

        reminder3Spinner.setPrompt("Select Product");
        reminder3Spinner.setAdapter(adapter);
        reminder3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                String reminder1Item = reminder1Spinner.getSelectedItem().toString();
                String reminder2Item = reminder2Spinner.getSelectedItem().toString();

                ArrayList positionsOfProduct = new ArrayList();
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, reminder1Spinner, reminder1Item));
                positionsOfProduct.add(indexOfSpinnerItem(execwindow.this, reminder2Spinner, reminder2Item));

                for (int i = 0; i < positionsOfProduct.size(); i++) {
                    int posOfProduct = Integer.parseInt(positionsOfProduct.get(i).toString());
                    if (posOfProduct != 0 && posOfProduct == position) {
                        reminder3Spinner.setSelection(0);
                        Toast.makeText(execwindow.this, "This Cannot be selected", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView adapterView) {
                return;
            }
        });


    }

    /**
     * Handles the "Updatedetailadmins" broadcast registered in onCreate, reading the same keys
     * openLocationDialog passes to the map dialog.
     */
    public final class LocationUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            // The received coordinates and package list replace the shared static coordinates and
            // mockPackages.
            lastLatitude = extras.getDouble("Lati");
            lastLongitude = extras.getDouble("Longi");
            isMockLocation = extras.getBoolean("isMock");

            mockPackages = "";

            mockPackages = extras.getString("ApplicationPackages");

            // A mock fix ends the attempt: the dialog's only button returns to the day view and
            // finishes this screen.
            if (isMockLocation) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        execwindow.this);

                builder.setTitle("Fake Gps");
                builder.setMessage("Please close all fake GPS applications and uncheck " +
                        " \"Allow mock locations\" option from settings.");

                // Inside the anonymous listener, getExecWindow supplies the outer activity for the
                // intent, the start and the finish.
                builder.setPositiveButton("Try Again",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getExecWindow(), DayViewActivity.class);
                                getExecWindow().startActivity(intent);
                                dialog.dismiss();
                                getExecWindow().finish();
                            }
                        }
                );
                builder.show();
                return;
            }
            // Otherwise the user chooses between posting now (SaveCallClickListener) and keeping
            // the call for later (SubmitClickListener), both given this activity.
            try {
                AlertDialog.Builder bldr = new AlertDialog.Builder(execwindow.this);
                bldr.setTitle("Execute Call");
                bldr.setMessage("Are you sure you want to execute this call now Or save it for later ? ");
                bldr.setPositiveButton("Yes", new SaveCallClickListener(execwindow.this));
                bldr.setNegativeButton("Save it for Later.", new SubmitClickListener(execwindow.this));

                bldr.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Gives the anonymous click listener above a reference to the outer activity.
         */
        final execwindow getExecWindow() {
            return execwindow.this;
        }
    }

    /**
     * Posts a call off the main thread behind a non-cancelable progress dialog, either as the JSON
     * object through sendCallToServer or as a SOAP request built from a positional string array.
     */
    public final class ExecuteCallTask extends AsyncTask {
        /**
         * Built in the constructor and shown in onPreExecute; the finisher posted from
         * onPostExecute receives this task and so can reach it.
         */
        public final ProgressDialog progressDialog;
        public final CallJsonToSend callData;

        @Override
        public final Object doInBackground(Object[] params) {
            // params is cast before callData is checked, so callers pass a String array even when
            // callData is set; the SOAP path reads at least 34 entries.
            String[] values = (String[]) params;
            execwindow activity = execwindow.this;
            if (callData != null) {
                // The JSON path does all reply handling, local writes and navigation inside
                // sendCallToServer.
                activity.sendCallToServer(callData);
            } else {
                // Keep-alive is turned off for the SOAP request as well, so each connection closes
                // after use.
                System.setProperty("http.keepAlive", "false");
                try {
                    // Array order differs from property order: 21 is coaching, 22 gift, 23
                    // giftQty, 24 callNotes, 25 employeeId, 26 and 27 lati and longi, and 28 to 33
                    // Flag, AppVersion, MacAddress, ApplicationPackages, executionDateTime and
                    // StockDataJson.
                    SoapRequest request = new SoapRequest("http://www.service.example/",
                            "SaveCallForMobileFakeCallTracing");
                    request.addProperty("isPlanned", values[0]);
                    request.addProperty("date", values[1]);
                    request.addProperty("startTime", values[2]);
                    request.addProperty("docDetail", values[3]);
                    request.addProperty("endTime", values[4]);
                    request.addProperty("activity", "5");
                    request.addProperty("reason", values[5]);
                    request.addProperty("product1", values[6]);
                    request.addProperty("product2", values[7]);
                    request.addProperty("product3", values[8]);
                    request.addProperty("product4", values[9]);
                    request.addProperty("sample1", values[10]);
                    request.addProperty("sampleQty1", values[11]);
                    request.addProperty("sample2", values[12]);
                    request.addProperty("sampleQty2", values[13]);
                    request.addProperty("sample3", values[14]);
                    request.addProperty("sampleQty3", values[15]);
                    request.addProperty("reminder1", values[16]);
                    request.addProperty("reminder2", values[17]);
                    request.addProperty("reminder3", values[18]);
                    request.addProperty("jvflm", values[19]);
                    request.addProperty("jvslm", values[20]);
                    request.addProperty("gift", values[22]);
                    request.addProperty("giftQty", values[23]);
                    request.addProperty("callNotes", values[24]);
                    request.addProperty("employeeId", values[25]);
                    request.addProperty("coaching", values[21]);
                    request.addProperty("lati", values[26]);
                    request.addProperty("longi", values[27]);
                    request.addProperty("Flag", values[28]);
                    request.addProperty("AppVersion", values[29]);
                    request.addProperty("MacAddress", values[30]);
                    request.addProperty("ApplicationPackages", values[31]);
                    request.addProperty("executionDateTime", values[32]);
                    request.addProperty("StockDataJson", values[33]);
                    // Sent as a .NET-style envelope with a "Connection: close" header, so the
                    // transport does not reuse the socket.
                    SoapEnvelope envelope = new SoapEnvelope();
                    envelope.dotNet = true;
                    envelope.bodyOut = request;
                    HttpTransport transport = new HttpTransport(AppHelper.wsdlUrl);
                    ArrayList headers = new ArrayList<>();
                    headers.add(new HttpHeader("Connection", "close"));
                    transport.call("http://www.service.example/SaveCallForMobileFakeCallTracing", envelope, headers);
                    SoapResult result = (SoapResult) envelope.getResponse();
                    // A null response returns without messages, local writes or navigation,
                    // leaving the screen open.
                    if (result == null) {
                        return null;
                    }
                    Intent intent;
                    // "CallSaved" follows the same steps as the JSON path: doctor history, pending
                    // samples, daily status, then an Executed log row; the log stores the 34
                    // values joined by "~" instead of JSON.
                    if (result.toString().equals("CallSaved")) {
                        // The date text is M/D/YYYY, so day, month and year are passed as parts 1,
                        // 0 and 2.
                        String[] tempDocDate = activity.dateEdit.getText().toString().split("/");
                        activity.callDb.openDatabase();
                        activity.callDb.insertDoctorCallHistory(
                                Integer.valueOf((String) activity.doctorCodes.get(activity.doctorNames.indexOf(activity.selectedDoctor))),
                                Integer.valueOf(tempDocDate[1]), Integer.valueOf(tempDocDate[0]),
                                Integer.valueOf(tempDocDate[2]));
                        activity.callDb.close();
                        // Each pending flag is cleared before its sample is saved, so the quantity
                        // is applied once.
                        if (activity.product1Pending) {
                            activity.product1Pending = false;
                            activity.saveSampleQuantity(activity.sample1Spinner, activity.sample1QtyEdit,
                                    activity.product1Stock, activity.product1Allotted, activity.sampleIds, activity.sampleNames);
                        }
                        if (activity.product2Pending) {
                            activity.product2Pending = false;
                            activity.saveSampleQuantity(activity.sample2Spinner, activity.sample2QtyEdit,
                                    activity.product2Stock, activity.product2Allotted, activity.sampleIds, activity.sampleNames);
                        }
                        if (activity.product3Pending) {
                            activity.product3Pending = false;
                            activity.saveSampleQuantity(activity.sample3Spinner, activity.sample3QtyEdit,
                                    activity.product3Stock, activity.product3Allotted, activity.sampleIds, activity.sampleNames);
                        }
                        activity.callDb.openDatabase();
                        activity.callDb.markDailyCallExecuted(activity.dateEdit.getText().toString(), values[0]);
                        activity.callDb.close();
                        // Joins values 0 to 33 with "~" in array order, e.g. "1" and "2" as the
                        // first two give "1~2~" followed by the rest.
                        String parameters = values[0] + "~" + values[1] + "~" + values[2] + "~" + values[3] + "~" + values[4] + "~"
                                + values[5] + "~" + values[6] + "~" + values[7] + "~" + values[8] + "~" + values[9] + "~"
                                + values[10] + "~" + values[11] + "~" + values[12] + "~" + values[13] + "~" + values[14] + "~"
                                + values[15] + "~" + values[16] + "~" + values[17] + "~" + values[18] + "~" + values[19] + "~"
                                + values[20] + "~" + values[21] + "~" + values[22] + "~" + values[23] + "~" + values[24] + "~"
                                + values[25] + "~" + values[26] + "~" + values[27] + "~" + values[28] + "~" + values[29] + "~"
                                + values[30] + "~" + values[31] + "~" + values[32] + "~" + values[33];
                        activity.callDb.openDatabase();
                        activity.callDb.insertCallLog(new Calls(activity.prefs.getString("hrchy", ""), parameters,
                                activity.doctorText.getText().toString(),
                                activity.dateEdit.getText().toString() + " "
                                        + activity.startTimeSpinner.getSelectedItem().toString(),
                                activity.dateEdit.getText().toString() + " "
                                        + activity.endTimeSpinner.getSelectedItem().toString(), "Executed"));
                        activity.callDb.close();
                        activity.runOnUiThread(new CallSavedNotifier(activity));
                        intent = new Intent(activity, DayViewActivity.class);
                    } else {
                        // Each rejection shows its own notifier and returns without writing
                        // locally or navigating.
                        if (result.toString().equals("Already Executed")) {
                            activity.runOnUiThread(new AlreadyExecutedNotifier(activity));
                            return null;
                        }
                        if (result.toString().equals("Meetingandleave")) {
                            activity.runOnUiThread(new MeetingLeaveNotifier(activity));
                            return null;
                        }
                        if (result.toString().equals("Planned")) {
                            activity.runOnUiThread(new CallPlannedNotifier(activity));
                            return null;
                        }
                        if (result.toString().equals("PreeDays")) {
                            activity.runOnUiThread(new PreviousDayRunnable(activity));
                            return null;
                        }
                        if (result.toString().equals("Not Allowed")) {
                            activity.runOnUiThread(new DateRestrictedRunnable(activity));
                            return null;
                        }
                        // Any other result is stored locally as an executed call, without sample
                        // updates, and a waiting message is shown before returning to the day
                        // view.
                        String[] tempDocDate = activity.dateEdit.getText().toString().split("/");
                        activity.callDb.openDatabase();
                        activity.callDb.insertDoctorCallHistory(
                                Integer.valueOf((String) activity.doctorCodes.get(activity.doctorNames.indexOf(activity.selectedDoctor))),
                                Integer.valueOf(tempDocDate[1]), Integer.valueOf(tempDocDate[0]), Integer.valueOf(tempDocDate[2]));
                        activity.callDb.close();
                        activity.callDb.openDatabase();
                        activity.callDb.markDailyCallExecuted(activity.dateEdit.getText().toString(), values[0]);
                        activity.callDb.close();
                        String parameters = values[0] + "~" + values[1] + "~" + values[2] + "~" + values[3] + "~" + values[4] + "~" + values[5]
                                + "~" + values[6] + "~" + values[7] + "~" + values[8] + "~" + values[9] + "~" + values[10] + "~"
                                + values[11] + "~" + values[12] + "~" + values[13] + "~" + values[14] + "~" + values[15] + "~"
                                + values[16] + "~" + values[17] + "~" + values[18] + "~" + values[19] + "~" + values[20] + "~"
                                + values[21] + "~" + values[22] + "~" + values[23] + "~" + values[24] + "~" + values[25] + "~"
                                + values[26] + "~" + values[27] + "~" + values[28] + "~" + values[29] + "~" + values[30] + "~"
                                + values[31] + "~" + values[32] + "~" + values[33];
                        activity.callDb.openDatabase();
                        activity.callDb.insertCallLog(new Calls(activity.prefs.getString("hrchy", ""), parameters,
                                activity.doctorText.getText().toString(),
                                activity.dateEdit.getText().toString() + " "
                                        + activity.startTimeSpinner.getSelectedItem().toString(),
                                activity.dateEdit.getText().toString() + " "
                                        + activity.endTimeSpinner.getSelectedItem().toString(), "Executed"));
                        activity.callDb.close();
                        activity.runOnUiThread(new ExecWindowWaitRunnable(activity));
                        intent = new Intent(activity, DayViewActivity.class);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                    return null;
                } catch (Exception e) {
                    String parameters = values[0] + "~" + values[1] + "~" + values[2] + "~" + values[3] + "~" + values[4] + "~" + values[5] + "~" + values[6]
                            + "~" + values[7] + "~" + values[8] + "~" + values[9] + "~" + values[10] + "~" + values[11] + "~" + values[12] + "~"
                            + values[13] + "~" + values[14] + "~" + values[15] + "~" + values[16] + "~" + values[17] + "~" + values[18] + "~"
                            + values[19] + "~" + values[20] + "~" + values[21] + "~" + values[22] + "~" + values[23] + "~" + values[24] + "~"
                            + values[25] + "~" + values[26] + "~" + values[27] + "~" + values[28] + "~" + values[29] + "~" + values[30] + "~"
                            + values[31] + "~" + values[32] + "~" + values[33];
                    activity.callDb.openDatabase();
                    activity.callDb.insertCallLog(new Calls(activity.prefs.getString("hrchy", ""), parameters,
                            activity.doctorText.getText().toString(),
                            activity.dateEdit.getText().toString() + " " + activity.startTimeSpinner.getSelectedItem().toString(),
                            activity.dateEdit.getText().toString() + " " + activity.endTimeSpinner.getSelectedItem().toString(),
                            "UnExecuted"));
                    activity.callDb.close();
                    activity.runOnUiThread(new SavedLocallyNotifier(activity));
                    activity.startActivity(new Intent(activity, DayViewActivity.class));
                    activity.finish();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            // onPostExecute already runs on the main thread, so the finisher runs at once; it
            // receives this task, which holds the progress dialog.
            execwindow.this.runOnUiThread(new ExecuteCallFinisher(this));
        }

        /**
         * The caller supplies the activity for the dialog and either a CallJsonToSend or null;
         * null selects the SOAP path.
         */
        public ExecuteCallTask(execwindow activity, CallJsonToSend callData) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            this.callData = callData;
        }

        @Override
        public final void onPreExecute() {
            // The dialog is shown on the main thread before doInBackground starts and cannot be
            // dismissed by the user.
            progressDialog.setMessage("Executing Call, please wait.");
            progressDialog.show();
        }
    }

    /**
     * Waits for a GPS fix from a LocationCollector and attaches the coordinates either to a Calls
     * record's tilde string or to a CallJsonToSend, behind a progress dialog.
     */
    public final class LocationFetchTask extends AsyncTask {
        /**
         * Fixed reference to the outer activity, set when the task is created.
         */
        public final execwindow activity = execwindow.this;
        public ProgressDialog progressDialog;
        /**
         * Created in onPreExecute and registered for GPS updates; doInBackground reads its
         * latitude and longitude fields.
         */
        public helpers.LocationCollector locationListener;
        /**
         * Exactly one of these carries the call: when callData is null the coordinates go onto
         * call instead.
         */
        public final Calls call;
        public final CallJsonToSend callData;

        @Override
        public final Object doInBackground(Object[] params) {
            // Prepares a Looper for the worker thread if it has none; the updates themselves are
            // registered in onPreExecute on the main thread.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // Result list of two strings, latitude then longitude, returned to onPostExecute.
            ArrayList location = new ArrayList<>();
            boolean found = false;
            // wait until the listener reports a fix
            while (!found) {
                // Reads the collector's latitude and longitude on each pass; the loop ends only
                // when both are nonzero.
                helpers.LocationCollector listener = locationListener;
                double latitude = listener.latitude;
                if (latitude != 0.0) {
                    double longitude = listener.longitude;
                    if (longitude != 0.0) {
                        // The longitude is also kept in currentLongitude, and
                        // LocationFoundNotifier is posted to the main thread with this task.
                        currentLongitude = longitude;
                        location.add(String.valueOf(latitude));
                        location.add(String.valueOf(currentLongitude));
                        runOnUiThread(new LocationFoundNotifier(this));
                        found = true;
                    }
                }
            }
            // onPostExecute receives this list on the main thread.
            return location;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Index 0 is latitude and index 1 longitude, as added in doInBackground.
            ArrayList location = (ArrayList) result;
            execwindow.this.runOnUiThread(new LocationProgressCloser(this));
            // LocationProgressCloser has already been posted with this task; the coordinates now
            // go either onto call._Parameter or into callData before LocationResultHandler runs.
            if (callData == null) {
                // Appends two fields, e.g. "a~b" becomes "a~b~12.5~45.25".
                call._Parameter = call._Parameter + "~" + (String) location.get(0) + "~" + (String) location.get(1);
            } else {
                // The JSON call takes the coordinates as strings through its setters.
                callData.setLatitude((String) location.get(0));
                callData.setLongitude((String) location.get(1));
            }
            // LocationResultHandler runs after the coordinates are attached, so it sees the
            // updated call.
            execwindow.this.runOnUiThread(new LocationResultHandler(this));
        }

        @Override
        public final void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }

        /**
         * Either argument may be null; onPostExecute chooses where to put the coordinates by
         * testing callData.
         */
        public LocationFetchTask(Calls call, CallJsonToSend callData) {
            this.call = call;
            this.callData = callData;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shows a non-cancelable spinner and creates the collector before the permission
            // check, so the dialog exists to dismiss if the check fails.
            progressDialog = new ProgressDialog(execwindow.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Processing...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationListener = new helpers.LocationCollector();
            // With neither location permission the dialog is dismissed, the task is cancelled and
            // the permission prompt is shown instead of listening.
            if (ContextCompat.checkSelfPermission(execwindow.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(execwindow.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                progressDialog.dismiss();
                cancel(true);
                showPermissionDialog();
                return;
            }
            // GPS updates with no minimum time or distance feed the collector; they are requested
            // on the main thread, whose looper delivers them.
            locationManager.requestLocationUpdates("gps", 0L, 0.0F, locationListener);
        }
    }
}
