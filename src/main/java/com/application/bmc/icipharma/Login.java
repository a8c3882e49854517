/*
 * Login screen that checks input, network, location and permissions before it starts a background
 * LoginThread. onCreate wires the views and, when Play services are available, builds a location
 * client. That client connects in onStart and then calls requestRequiredPermissions, which either
 * asks for permissions with request code 20 or starts a short run of location updates that fills
 * lastLocation. onClick refuses to proceed until lastLocation is set, then builds deviceId, from a
 * DRM id on newer releases or from telephony ids on older ones. It then fetches the messaging
 * token and starts the login thread behind a progress dialog. errorHandler and codeHandler turn
 * messages posted to them into a Login Failed dialog.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

public class Login extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Milliseconds between location updates requested by this screen.
     */
    public static final int INTERVAL = 7000;
    /**
     * Updates never arrive more often than every 2.5 seconds, even if other clients get fixes
     * sooner.
     */
    public static final int FASTEST_INTERVAL = 2500;
    /**
     * Each requestLocationUpdates call stops on its own after three fixes.
     */
    public static final int MAX_UPDATES = 3;
    public static final String endpointUrl = "https://www.crm-host.example/" + "AllowLoginForPlanFakeCallTracingForIMEIWork_GCM";
    public EditText passwordField;
    public EditText loginIdField;
    public Button loginButton;
    public CheckBox rememberCheckBox;
    /**
     * Mirrors the remember checkbox and stays false until the box is first toggled.
     */
    public Boolean rememberMe = false;
    public SharedPreferences prefs;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    /**
     * Latest fix from onLocationChanged; onClick will not log in while it is null.
     */
    public Location lastLocation;
    public double latitude = 0, longitude = 0;
    /**
     * Kept as this placeholder if the package lookup in onCreate fails.
     */
    public String appVersion = "not available";
    public String lastMessage;
    /**
     * Built in onClick just before the login thread starts; on newer releases it can stay null
     * when no DRM id can be read.
     */
    public String deviceId;
    public String androidId;
    /**
     * Seeded from the firebaseToken preference in onCreate and replaced by the live instance token
     * on each login attempt.
     */
    public String fcmToken = "";
    /**
     * Handles only what == 1 and reads the text to show from the bundle key error; other codes are
     * ignored. The no-argument Handler binds to the looper of the thread that creates the
     * activity, the main thread, so it can show dialogs here.
     */
    public final Handler errorHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                String message = msg.getData().getString("error");
                showLoginError(message);
            }
        }
    };
    /**
     * Maps a numeric result code to a fixed message, and every code ends in the Login Failed
     * dialog.
     */
    public final Handler codeHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            String message = "";
            switch (msg.what) {
                // 0= Invalid User Id or Password
                case 0:
                    message = "Invalid UserId or Password";
                    break;
                // 1= Only MIO Allowed
                case 1:
                    message = "Only Mio Allowed";
                    break;
                // default shares the case 2 text, so any code outside 0 to 6, say 9, shows the
                // inactive-user message; cases 3 to 6 still match even though they follow default.
                case 2:
                default:
                    message = "UserId is not Active Contact Administrator";
                    break;
                // 3= Mobile is not registered against User
                case 3:
                    message = "Not Authorized To Use App From This Device";
                    break;
                // Sent by onClick itself when no location fix exists yet.
                case 4:
                    message = "Couldn't get the location. Make sure location is enabled on the device";
                    break;
                case 5:
                    message = "Your account has been locked because you have reached the maximum number of invalid login attempts. Pleaase wait for 15 minutes or contact administrator";
                    break;
                case 6:
                    message = "Invalid Credentials";
                    break;

            }
            showLoginError(message);
        }
    };


    @Override
    public void onClick(View view) {
        // Runs the checks in a fixed order and stops at the first failure: empty id, empty
        // password, no connected network, no location fix, then missing phone-state permission.
        final int buttonId = view.getId();
        if (buttonId == R.id.loginb) {
            if (loginIdField.getText().toString().equals("")) {
                Toast.makeText(this, " Enter your Login ID ",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (passwordField.getText().toString().equals("")) {
                Toast.makeText(this, " Enter your Password ",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Any network reporting CONNECTED counts; a null manager or a null list is treated as
            // offline.
            final ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean networkIfAny = false;
            if (connectivityManager != null) {
                NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
                if (networkInfoArray != null) {
                    for (int i = 0; i < networkInfoArray.length; i++) {
                        if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                            networkIfAny = true;
                            break;
                        }
                    }
                }
            }
            if (!networkIfAny) {
                showLoginError("Internet Connection Required");
            } else {
                // Without a fix the attempt is refused. Permissions are re-requested, which also
                // restarts updates once they are granted and the client is connected, and code 4
                // shows the location error. The user has to tap again after a fix arrives.
                if (lastLocation == null) {
                    requestRequiredPermissions();
                    codeHandler.sendEmptyMessage(4);
                    return;

                } else {

                    // lastLocation is set only through onLocationChanged, so apiClient was built;
                    // this asks for another run of at most MAX_UPDATES fixes so later attempts use
                    // a fresher position.
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
                }


                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                // Checked before the id is built because both id branches below read phone state;
                // without it the rationale dialog sends the user to the app settings.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionRationale();
                    return;
                }
                /* On older devices the IMEIs of all SIM slots are joined with commas,
                 * a single slot gives a single IMEI */
                deviceId = "";
                // API 29 and later use the device-unique id of the DRM scheme named by
                // WIDEVINE_UUID instead of telephony ids.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        deviceId = "";
                    } else {
                        MediaDrm mediaDrm;
                        byte[] mediaDrmId = null;
                        try {
                            // Any failure here, such as an unsupported scheme, is swallowed and
                            // leaves mediaDrmId null.
                            mediaDrm = new MediaDrm(WIDEVINE_UUID);
                            mediaDrmId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                        } catch (Exception expected) {}
                        String mediaDrmStringId = null;
                        if (mediaDrmId != null)
                            mediaDrmStringId = Arrays.toString(mediaDrmId);
                        deviceId = mediaDrmStringId;
                    }
                    // the id stays null when MediaDrm is unavailable
                    if (deviceId != null) {
                        // Arrays.toString gives a bracketed list separated by comma and space, so
                        // [12, -5, 7] becomes 12~ -5~ 7, with the spaces kept.
                        deviceId = deviceId.replace("[", "");
                        deviceId = deviceId.replace("]", "");
                        deviceId = deviceId.replace(",", "~");
                    }

                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // On API 23 to 28 every SIM slot is read when the default getDeviceId is
                        // non-null; otherwise the ANDROID_ID secure setting is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int phoneCount = tManager.getPhoneCount();
                            int selectSIMSlot = 0;
                            String imeiNumbersWithComma = "";
                            if (tManager.getDeviceId() != null) {
                                for (int i = 0; i < phoneCount; i++) {
                                    // The last slot gets no trailing comma, so two slots give
                                    // id0,id1 and one slot gives just its id.
                                    if (i == (phoneCount - 1)) {
                                        imeiNumbersWithComma = imeiNumbersWithComma + tManager.getDeviceId(selectSIMSlot);
                                        selectSIMSlot++;
                                    } else {
                                        imeiNumbersWithComma = imeiNumbersWithComma + tManager.getDeviceId(selectSIMSlot) + ",";
                                        selectSIMSlot++;
                                    }
                                }
                                deviceId = imeiNumbersWithComma;
                            } else {
                                deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                            }
                        } else {
                            // Below API 23 only the single default id is read.
                            deviceId = tManager.getDeviceId();
                        }
                        // This fallback applies only to the pre-API-29 branch; the DRM branch can
                        // still leave deviceId null.
                        if (deviceId == null || deviceId.equals("")) {
                            deviceId = "no imei";
                        }
                    }
                }

                // Replaces the token loaded from preferences with the current instance token just
                // before the login thread starts.
                fcmToken = FirebaseInstanceId.getInstance().getToken();
                // The indeterminate dialog and this activity are both handed to LoginThread.
                final ProgressDialog dialog = ProgressDialog.show(this, "Checking", "Please wait...", true);
                new LoginThread(this, dialog).start();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        setTitle("Northwind Co. -SFE-CRM # Login");
        // Turns off StrictMode detection on the main thread, so blocking network or disk calls
        // there are not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        // Cached token, used until onClick fetches a fresh one.
        fcmToken = prefs.getString("firebaseToken", "");

        // Without Play services, apiClient and locationRequest stay null. onStart and
        // requestRequiredPermissions check apiClient for null, and no fix ever arrives, so onClick
        // cannot pass the location check.
        if (checkPlayServices()) {
            synchronized (this) {
                GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
                clientBuilder.addConnectionCallbacks(this);
                clientBuilder.addOnConnectionFailedListener(this);
                clientBuilder.addApi(LocationServices.API);
                apiClient = clientBuilder.build();
            }
            // Each request delivers up to MAX_UPDATES high-accuracy fixes, about every 7 s and at
            // most every 2.5 s.
            locationRequest = new LocationRequest();
            locationRequest.setInterval(INTERVAL);
            locationRequest.setFastestInterval(FASTEST_INTERVAL);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setNumUpdates(MAX_UPDATES);
        }

        final Context ctx = getApplicationContext();
        final PackageManager pm = ctx.getPackageManager();
        PackageInfo pi;
        try {
            // versionName replaces the placeholder; on NameNotFoundException the placeholder
            // stays.
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        loginIdField = (EditText) findViewById(R.id.loginid);
        passwordField = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.loginb);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember);
        loginButton.setOnClickListener(this);
        // Keeps rememberMe in step with the box; isChecked here equals the isChecked argument.
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rememberMe = rememberCheckBox.isChecked() ? Boolean.TRUE : Boolean.FALSE;
            }
        });
    }

    /**
     * Returns true only when the availability status is 0, meaning success. A problem the user can
     * recover from shows the Play services error dialog with request code 20; any other problem
     * shows a toast and finishes the activity. Both failure paths return false.
     */
    public final boolean checkPlayServices() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status))
                GooglePlayServicesUtil.getErrorDialog(status, this, 20).show();
            else {
                Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
        return true;
    }

    // connection to the location client suspended: reconnect
    @Override
    public final void onConnectionSuspended(int i) {
        // A successful reconnect comes back through onConnected, which runs the permission check
        // again.
        apiClient.connect();
    }

    // connected to the location client
    @Override
    public final void onConnected(Bundle args) {
        // Each connection re-checks permissions; when all are granted, this is where location
        // updates first start.
        requestRequiredPermissions();
    }

    // connection to the location client failed
    @Override
    public final void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Each fix replaces the previous one, so only the latest is kept.
        lastLocation = location;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            location.getExtras();
            location.isFromMockProvider();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 20, used by requestRequiredPermissions, is handled; other codes are
        // ignored.
        String camera = Manifest.permission.CAMERA, readExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE;

        switch (requestCode) {
            case 20:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    String location = Manifest.permission.ACCESS_FINE_LOCATION;
                    // Required permissions are seeded as granted (0) and then overwritten by the
                    // reported results, so any denial, say CAMERA = -1, shows the rationale. If
                    // the request was interrupted and the arrays are empty, the seeds stand and
                    // nothing is shown. Reported permissions outside the checked set, such as
                    // READ_PHONE_STATE, are stored but do not affect the outcome.
                    HashMap<String, Integer> permissionHashMap = new HashMap<>();
                    permissionHashMap.put(location, 0);
                    permissionHashMap.put(camera, 0);
                    for (int i = 0; i < permissions.length; i++) {
                        permissionHashMap.put(permissions[i], grantResults[i]);
                    }
                    if ((permissionHashMap.get(location) == 0 && permissionHashMap.get(camera) == 0)) {
                        return;
                    } else {
                        showPermissionRationale();
                    }
                } else {
                    // Before API 30 the storage permissions are also required, matching what
                    // requestRequiredPermissions asks for on those releases.
                    String location = Manifest.permission.ACCESS_FINE_LOCATION, writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    HashMap<String, Integer> permissionHashMap = new HashMap<>();
                    permissionHashMap.put(location, 0);
                    permissionHashMap.put(readExternalStorage, 0);
                    permissionHashMap.put(writeExternalStorage, 0);
                    permissionHashMap.put(camera, 0);

                    for (int i = 0; i < permissions.length; i++) {
                        permissionHashMap.put(permissions[i], grantResults[i]);
                    }

                    if ((permissionHashMap.get(location) == 0 && permissionHashMap.get(readExternalStorage) == 0 && permissionHashMap.get(writeExternalStorage) == 0) && permissionHashMap.get(camera) == 0) {
                        return;
                    } else {
                        showPermissionRationale();
                    }
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-checked on every resume, so coming back from a Play services dialog or the settings
        // screen can show the dialog again or finish the screen.
        checkPlayServices();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The connection completes asynchronously and is reported through onConnected or
        // onConnectionFailed.
        if (apiClient != null)
            apiClient.connect();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which opens this app's details
     * page in system settings with request code 20.
     */
    public final void showPermissionRationale() {
        new AlertDialog.Builder(this).setTitle("Permission Should be Granted").setCancelable(false).setMessage("Please allow permissions to continue").setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)), 20);
            }
        }).show();
    }

    /**
     * Shows a Login Failed dialog whose Try Again button only dismisses it; an exception from show
     * is printed and swallowed instead of reaching the caller.
     */
    public final void showLoginError(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Login Failed");
        dialog.setMessage(msg);
        dialog.setPositiveButton("Try Again", new RetryDialogListener());
        try {
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * If any required permission is missing, asks for the whole set at once with request code 20,
     * and onRequestPermissionsResult handles the answer; if all are granted and the client is
     * connected, starts location updates directly.
     */
    public final void requestRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, 20);
            } else {
                // With every permission granted and the client connected, location updates start right away.
                if (apiClient != null && apiClient.isConnected())
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);

            }
        } else {
            // Older releases also require read and write access to external storage.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 20);
            } else {
                if (apiClient != null && apiClient.isConnected())
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);

            }

        }
    }

}
