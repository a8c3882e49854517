/*
 * Shows a worker's joint-visit notifications from a local SQLite store in a RecyclerView, pages in
 * more history from two HTTP endpoints, and sends acknowledgements over SOAP with the device
 * location attached. Startup and the sync button clear the employee's cached rows and fetch again
 * from the first page; scrolling to the bottom fetches the next page, keyed by the last PKId seen.
 * Each fetch inserts rows on a background thread, then rebuilds the list and adapter on the UI
 * thread by reading the database again. Tapping an unacknowledged, non-broadcast row opens an
 * option picker and then a confirmation dialog, which leads to AcknowledgeTask. Fused location
 * updates, a location broadcast receiver and mock-location checks fill fields that the
 * acknowledgement request reads.
 */
package app.acknowledge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.Adapters.NotificationAdapter;
import com.application.bmc.icipharma.CompatUtils;
import com.application.bmc.icipharma.Models.AcknowlegementDetails;
import com.application.bmc.icipharma.Models.NotificationModel;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import helpers.NetworkChecker;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

/**
 * Implements the Play Services callbacks itself, so the fragment is both the connection listener
 * and the location listener that onConnected registers.
 */
public final class NotificationFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * SOAP action passed to transport.call in AcknowledgeTask; the request namespace is the same
     * base without the method name.
     */
    public static final String ackUrl = "http://crm-service.example/" + "UpdateManagerJVAcknowledgement";
    /**
     * Static, so the last coordinates delivered by LocationBroadcastReceiver are shared by every
     * instance of the fragment.
     */
    public static double receivedLatitude = 0;
    public static double receivedLongitude = 0;
    /**
     * Used to build locationRequest: an update every 7000 ms, never delivered faster than every
     * 2500 ms.
     */
    public static final int locationIntervalMs = 7000;
    public static final int locationFastestIntervalMs = 2500;
    /**
     * Passed to setNumUpdates, not setPriority, so the fused provider stops after three fixes.
     */
    public static final int locationPriority = 3;
    /**
     * Parses both the capture time below and each notification's date string, so stored
     * notification dates must use this same month/day/year 12-hour pattern or the ParseException
     * branch is taken.
     */
    public final  SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
    /**
     * Captured once, when the fragment object is built; every age computed later is measured from
     * that moment, not from the time of the reload.
     */
    public final String currentDateTime = this.dateFormat.format(Calendar.getInstance().getTime());

    public NotificationAdapter adapter;
    /**
     * Scratch values, overwritten for each row while a notification's age is measured.
     */
    public Date currentDate = null, notificationDate = null;
    public String managerId, ackDateTime, remarks, macAddress;
    /**
     * Refreshed from networkChecker before each network action rather than kept from startup.
     */
    public Boolean online = false;
    public FloatingActionButton syncButton, infoButton;
    public View rootView;
    public AlertDialog optionsDialog, ackDialog;
    /**
     * Index into notifications (not into the adapter's list) of the row being acknowledged;
     * static, so it is shared across instances and read later by the option dialog's click
     * handler.
     */
    public static int selectedPosition;
    public CharSequence[] optionLabels;
    public RecyclerView recyclerView;
    public NetworkChecker networkChecker;

    public SqliteDataStore database;
    public SharedPreferences prefs;
    /**
     * Every cached row for the current employee, as returned by the store.
     */
    public ArrayList<NotificationModel> notifications = new ArrayList<>();
    /**
     * The rows handed to the adapter; after any reload it holds only rows with ack status "0", but
     * onCreateView fills it with every row.
     */
    public ArrayList<NotificationModel> pendingNotifications = new ArrayList<>();
    /**
     * Paging cursor sent in the history URL: "0" asks for the first page, otherwise it is the PKId
     * of the last row received or cached.
     */
    public String lastNotificationId = "0";
    /**
     * Kept as a string because it is appended straight into the URL path.
     */
    public final String pageSize = "10";
    /**
     * Characters the remarks field rejects through forbiddenCharFilter.
     */
    public final String forbiddenChars = "#$&{}[]'\",|/%";
    public LinearLayoutManager layoutManager;
    /**
     * Filled from the location broadcast and sent as-is with each acknowledgement.
     */
    public String applicationPackages = "";
    /**
     * Set from the mockLocation extra of each fused location fix on Android 6.0 and later, and
     * sent as FlagIsFake.
     */
    public boolean mockLocation = false;
    /**
     * Built in onCreateView only when Play Services is usable; onStart connects it.
     */
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public double latitude = 0, longitude = 0;
    public ArrayList mockLocationApps;
    /**
     * Paging gate: cleared when a page request starts so further scroll events cannot queue more
     * loads, and set again at the end of each fetch, whether it succeeded or not.
     */
    public boolean hasMorePages = true;
    /**
     * Reset at the start of each fetch and set in its catch block; the load tasks read it in
     * onPostExecute to pick the toast text.
     */
    private boolean historyLoadFailed = false;
    /**
     * Option PKIds, in the same order as optionLabels, so a dialog choice at index i maps to
     * optionIds.get(i).
     */
    public ArrayList optionIds = new ArrayList<>();
    public LocationBroadcastReceiver locationReceiver;
    /**
     * Written by the scroll listeners on each scroll-state change.
     */
    public int visibleItemCount, firstVisibleItem, totalItemCount;

    /**
     * Click handler assigned after each reload done by a history fetch.
     */
    public final NotificationAdapter.NotificationClickListener adapterClickListener = new NotificationAdapter.NotificationClickListener() {
        @Override public final void onItemClick(int position) {
            // The row shown (unacknowledged ones only, after a reload), in the full list.
            position = notifications.indexOf(adapter.notifications.get(position));
            selectedPosition = position;
            if (notifications != null && notifications.size() > 0) {

                // Rows of type "NOT" take no acknowledgement; for other types, only rows whose ack
                // status is not "1" open the option picker.
                Boolean isBroadcast = notifications.get(position).getType().equals("NOT");

                if (!isBroadcast && !notifications.get(position).getAckstatus().equals("1")) {
                    showAcknowledgementOptions();
                }
            }
        }
    };

    /**
     * Triggers the next page when the last item comes into view: with the first visible item at 5,
     * 5 children shown and 10 items in all, 5 + 5 >= 10 starts a MobileHistoryLoadTask.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState){
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            totalItemCount = layoutManager.getItemCount();
            visibleItemCount = layoutManager.getChildCount();

            // hasMorePages is cleared before the network check so a second scroll event during the
            // load does nothing; when offline it is restored at once so the user can retry by
            // scrolling.
            if (hasMorePages && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                hasMorePages = false;
                online = networkChecker.isConnected();
                if (online) {
                    new MobileHistoryLoadTask(getActivity()).execute();
                } else {
                    hasMorePages = true;
                   Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * When the page becomes visible, reloads from the database and rebuilds the adapter so status
     * changes stored since the last load show up; the activity null check skips the work while no
     * activity is attached.
     */
    @Override
    public final void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getActivity() != null) {
            // A new store object is created each time, and open and close bracket every query.
            database = new SqliteDataStore(getActivity());
            database.openDatabase();
            // Reads all rows for the empid kept in prefs, which onCreateView sets.
            notifications = database.getNotifications(prefs.getString("empid", ""));
            database.close();

            pendingNotifications = new ArrayList<NotificationModel>();
            for (int i = 0; i < notifications.size(); i++) {

                // Only unacknowledged rows ("0") are kept; such a row is added whether or not its
                // date parses, since the parse only sets currentDate and notificationDate.
                if (notifications.get(i).getAckstatus().equals("0")) {
                    try {
                        currentDate = dateFormat.parse(currentDateTime);
                        notificationDate = dateFormat.parse(notifications.get(i).getDate());
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                        pendingNotifications.add(notifications.get(i));
                        continue;
                    }
                    // Worked example: a difference of 90,000,000 ms gives days = 1 (86,400,000 ms
                    // per day) and hours = 1 from the remaining 3,600,000 ms.
                    long diff = currentDate.getTime() - notificationDate.getTime();
                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                    int hours = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                    pendingNotifications.add(notifications.get(i));
                }
            }
            // The cursor comes from the last row as the store returns them, so the next page
            // continues after it.
            if (notifications.size() > 0) {
                lastNotificationId = notifications.get(notifications.size() - 1).getNotificationID();
            }
            // A new adapter is built on each reload rather than updating the old one, so the click
            // listener has to be attached again.
            adapter = new NotificationAdapter(getActivity(), pendingNotifications);
            adapter.listener = new NotificationAdapter.NotificationClickListener() {
                @Override public final void onItemClick(int position) {
                    // The row shown (unacknowledged ones only, after a reload), in the full list.
                    position = notifications.indexOf(adapter.notifications.get(position));
                    selectedPosition = position;
                    if (notifications != null && notifications.size() > 0) {

                        Boolean isBroadcast = notifications.get(position).getType().equals("NOT");

                        if (!isBroadcast && !notifications.get(position).getAckstatus().equals("1")) {
                            showAcknowledgementOptions();
                        }
                    }
                }
            };
            // Registers a scroll listener with the same bottom-of-list rule as scrollListener.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();

                    if (hasMorePages && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                        hasMorePages = false;
                        online = networkChecker.isConnected();
                        if (online) {
                            new MobileHistoryLoadTask(getActivity()).execute();
                        } else {
                            hasMorePages = true;
                            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Fetches one page of history from the file service endpoint and caches it; it runs on a
     * FileHistoryLoadTask background thread, so it does no view work itself and posts the list
     * rebuild to the UI thread.
     */
    public final void fetchHistoryFromFileService() {
        String empId = prefs.getString("empid", null);
        // The URL path holds employee id, cursor and page size: for employee id E1, cursor "0" and
        // page size "10" it ends in /E1/0/10.
        String url = new StringBuilder().append(AppHelper.sfeServerUrl).append("FileService.svc/GetJointVisitAcknowlegementHistory/").append(empId).append("/").append(lastNotificationId).append("/").append(pageSize).toString();
        historyLoadFailed = false;
        HttpResponse response = null;
        HttpGet request = new HttpGet(url.trim());
        request.setHeader("Content-type", "application/json");
        HttpClient httpClient = new DefaultHttpClient();
        try {
            response = httpClient.execute(request);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            Log.i("response", "" + response.toString());
            // The body is read line by line and joined without separators, then parsed as a JSON
            // array of notification objects.
            InputStream inputStream = response.getEntity().getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String bufferedStrChunk = null;
            while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                stringBuilder.append(bufferedStrChunk);
            }
            // A body that is not a JSON array, such as a single error object, throws here and the
            // page counts as failed.
            JSONArray array = new JSONArray(stringBuilder.toString());

            // An empty array stores nothing and posts no UI rebuild; the paging gate is still
            // reopened below.
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Pagination request Id
                    if (i == array.length() - 1) {
                        lastNotificationId = obj.getString("PKId");
                    }
                    // Insert Notification  data locally.
                    database.openDatabase();
                    // Each object needs every key read here; a missing key throws JSONException,
                    // which ends the loop and marks the load failed, leaving rows already inserted
                    // in the store and the cursor unchanged unless the last object was reached.
                    database.insertNotification(obj.getString("PKId"), obj.getString("MessageTitle"),
                            obj.getString("MessageBody"), obj.getString("BroadcastTime"),
                            obj.getString("MessageCode"), obj.getString("SalesCallId"),
                            obj.getString("AckRequired"), obj.getString("AckStatus"), prefs.getString("empid", ""));
                    database.close();
                }
                // Set Activity and accept pagination again.
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override public final void run() {
                        // View and adapter changes must happen on the UI thread, so the rebuild
                        // reads the stored rows back from the database here instead of using the
                        // JSON objects; the new layout manager is the one the scroll listeners
                        // read on their next event.
                        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        // Load data again
                        database.openDatabase();
                        // Both lists are replaced, not cleared, so the adapter still on screen
                        // keeps its old rows until the new adapter is set.
                        notifications = new ArrayList<>();
                        pendingNotifications = new ArrayList<>();
                        notifications = database.getNotifications(prefs.getString("empid", ""));
                        database.close();
                        for (int i = 0; i < notifications.size(); i++) {
                            if (notifications.get(i).getAckstatus().equals("0")) {
                                try {
                                    currentDate = dateFormat.parse(currentDateTime);
                                    notificationDate = dateFormat.parse(notifications.get(i).getDate());
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                    pendingNotifications.add(notifications.get(i));
                                    continue;
                                }
                                long diff = currentDate.getTime() - notificationDate.getTime();
                                int days = (int) (diff / (1000 * 60 * 60 * 24));
                                int hours = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                                pendingNotifications.add(notifications.get(i));
                            }
                        }
                        // Set adapter
                        adapter = new NotificationAdapter(getActivity(), pendingNotifications);
                        recyclerView.setAdapter(adapter);
                        adapter.listener = adapterClickListener;
                        // Scroll listener
                        recyclerView.addOnScrollListener(scrollListener);
                    }
                });
            }
        } catch (Exception e) {
            // Any failure from the body read, JSON parse or insert lands here, and the toast in
            // onPostExecute then shows the error text.
            historyLoadFailed = true;
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reopens paging after every attempt so the next scroll to the bottom can retry or
        // continue.
        hasMorePages = true;
    }

    /**
     * Same paging fetch as fetchHistoryFromFileService but against the mobile service endpoint; it
     * runs from MobileHistoryLoadTask when the list is scrolled to the bottom, and its UI rebuild
     * adds no scroll listener.
     */
    public final void fetchHistoryFromMobileService() {
        String empId = prefs.getString("empid", null);
        String url = new StringBuilder().append(AppHelper.sfeServerUrl).append("MobileService.svc/GetJointVisitAcknowlegementHistory/").append(empId).append("/").append(lastNotificationId).append("/").append(pageSize).toString();
        historyLoadFailed = false;
        HttpResponse response = null;
        HttpGet request = new HttpGet(url.trim());
        request.setHeader("Content-type", "application/json");
        HttpClient httpClient = new DefaultHttpClient();
        try {
            response = httpClient.execute(request);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            Log.i("response", "" + response.toString());
            InputStream inputStream = response.getEntity().getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String bufferedStrChunk = null;
            while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                stringBuilder.append(bufferedStrChunk);
            }
            JSONArray array = new JSONArray(stringBuilder.toString());
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Pagination request Id
                    if (i == array.length() - 1) {
                        lastNotificationId = obj.getString("PKId");
                    }
                    // Insert Notification  data locally.
                    database.openDatabase();
                    database.insertNotification(obj.getString("PKId"), obj.getString("MessageTitle"),
                            obj.getString("MessageBody"), obj.getString("BroadcastTime"),
                            obj.getString("MessageCode"), obj.getString("SalesCallId"),
                            obj.getString("AckRequired"), obj.getString("AckStatus"), prefs.getString("empid", ""));
                    database.close();
                }
                // Set Activity and accept pagination again.
                getActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override public final void run() {
                        // Rebuilds from the whole cached table, so rows from earlier pages stay in
                        // the list alongside the new page.
                        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        // Load data again
                        database.openDatabase();
                        notifications = new ArrayList<>();
                        notifications = database.getNotifications(prefs.getString("empid", ""));
                        database.close();
                        pendingNotifications = new ArrayList<>();
                        for (int i = 0; i < notifications.size(); i++) {
                            if (notifications.get(i).getAckstatus().equals("0")) {
                                try {
                                    currentDate = dateFormat.parse(currentDateTime);
                                    notificationDate = dateFormat.parse(notifications.get(i).getDate());
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                    pendingNotifications.add(notifications.get(i));
                                    continue;
                                }
                                long diff = currentDate.getTime() - notificationDate.getTime();
                                int days = (int) (diff / (1000 * 60 * 60 * 24));
                                int hours = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                                pendingNotifications.add(notifications.get(i));
                            }
                        }
                        // Set adapter
                        adapter = new NotificationAdapter(getActivity(), pendingNotifications);
                        recyclerView.setAdapter(adapter);
                        adapter.listener = adapterClickListener;
                    }
                });
            }
        } catch (Exception e) {
            historyLoadFailed = true;
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        hasMorePages = true;
    }

    /**
     * Returns true when Play Services is available and false only when an update is required,
     * after showing the recoverable-error dialog or finishing the activity.
     */
    public final boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        // Only result code 2 is treated as a failure here
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // The dialog cannot be dismissed with back or an outside touch, so the user must
                // act on it; request code 0 is passed for its result.
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 0);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                Toast.makeText(getActivity(), "This device is not supported.", Toast.LENGTH_LONG).show();
               getActivity().finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Adds the package named by msg to mockLocationApps when it requests ACCESS_MOCK_LOCATION;
     * with s true any such package is added, with s false only one that isAppRunning reports as
     * started.
     */
    public final void collectMockLocationApps(String msg, boolean s) {
        ArrayList<String> permissionList = new ArrayList<>();
        // Any exception, such as an unknown package name or a package that requests no permissions
        // (requestedPermissions is then null), is swallowed and the package adds nothing.
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(msg,
                    PackageManager.GET_PERMISSIONS);
            for (int j = 0; j < packageInfo.requestedPermissions.length; j++) {
                permissionList.add(packageInfo.requestedPermissions[j]);
                if (packageInfo.requestedPermissions[j]
                        .contentEquals(android.Manifest.permission.ACCESS_MOCK_LOCATION)) {
                    if (s == true) {
                        mockLocationApps.add(packageInfo.packageName);
                    } else {
                        if (isAppRunning(packageInfo.packageName)) {
                            mockLocationApps.add(packageInfo.packageName);
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks through running services for the first one owned by the package and returns its
     * started flag; with no matching service the result is false.
     */
    private boolean isAppRunning(final String PackageName) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) getActivity()
                .getSystemService(getActivity().ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager
                .getRunningTasks(Integer.MAX_VALUE);

        List<ActivityManager.RunningServiceInfo> runningServiceInfoList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (!runningServiceInfoList.isEmpty()) {
            for (int i = 0; i < runningServiceInfoList.size(); i++) {
                ActivityManager.RunningServiceInfo serviceInfo = runningServiceInfoList
                        .get(i);
                // Only the first service of the package is looked at
                if (serviceInfo.service.getPackageName().contentEquals(
                        PackageName)) {
                    if (serviceInfo.started == true) {
                        result = true;
                    }
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Loads the acknowledgement options from the AcknowlegementDetails table, shows them in a
     * single-choice dialog, and on a choice opens the confirmation dialog for the row at
     * selectedPosition.
     */
    public final void showAcknowledgementOptions() {

        optionIds = new ArrayList<>();
        database.openDatabase();
        ArrayList<AcknowlegementDetails> list = new ArrayList<>();
        // Column 1 holds the option's PK_ID and column 2 its label; column 0 is not read.
        Cursor cursor = database.db.query("AcknowlegementDetails", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                AcknowlegementDetails details = new AcknowlegementDetails();
                details.setPK_ID(cursor.getString(1));
                details.setJointVisitAcknowledgementOption(cursor.getString(2));
                list.add(details);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        // With no cached options there is nothing to choose, so the user is told to refresh
        // instead of being shown an empty list.
        if (list.size() == 0) {
            showErrorDialog("No Acknowlegement detail option found please refresh data");
        } else {
            // optionLabels and optionIds are filled in the same pass so their indices match.
            optionLabels = new CharSequence[list.size()];
            for (int x = 0; x < list.size(); x++) {
                optionLabels[x] = list.get(x).getJointVisitAcknowledgementOption();
                optionIds.add(list.get(x).getPK_ID());
            }
            // This local adapter shadows the fragment's list adapter inside the method.
            final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getActivity(), R.layout.customview, optionLabels);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(" Select Option ");
            // -1 starts with nothing checked, so the first tap on any option fires onClick.
            builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int position) {
                    // Records the chosen option id on the model itself, which AcknowledgeTask
                    // later sends as JVAcknowlegementDetailOptions.
                    notifications.get(selectedPosition).setAck_PKId((String) optionIds.get(position));
                    final NotificationModel notification = notifications.get(selectedPosition);
                    LayoutInflater factory = LayoutInflater.from(getActivity());
                    final View v = factory.inflate(R.layout.dialog_employeeack, null);
                    final EditText note = (EditText) v.findViewById(R.id.note);
                    // Only the remarks field goes through the character filter.
                    note.setFilters(new InputFilter[]{forbiddenCharFilter});
                    ((TextView) v.findViewById(R.id.docname)).setText(notification.getDescription());
                    ((TextView) v.findViewById(R.id.curntadres)).setVisibility(View.GONE);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setTitle("Are you sure you want to acknowledged this message");
                    dialogBuilder.setView(v);
                    dialogBuilder.setPositiveButton("Yes", new DialogNoOpListener());
                    dialogBuilder.setNegativeButton("No", new DialogDismissListener());

                    ackDialog = dialogBuilder.create();
                    ackDialog.setCanceledOnTouchOutside(false);
                    ackDialog.show();

                    // The Yes listener is set through getButton after show(), which replaces the
                    // builder's default handler, so tapping Yes does not close the dialog by
                    // itself; AcknowledgeTask dismisses it on an OK reply.
                    ackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SubmitAckClickListener(NotificationFragment.this, note, notification));
                }
            });
            optionsDialog = builder.create();
            optionsDialog.show();

        }
    }

    /**
     * Runs once the Play Services client connects (onStart starts it); with either location
     * permission granted it starts fused updates using locationRequest, with this fragment as
     * listener.
     */
    @Override
   public final void onConnected(final Bundle bundle) {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } else {
            // Ask for the permission, after saying why when a rationale is due
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !CompatUtils.shouldShowLocationRationale(getActivity())) {
                // Below Android 6.0, or when no rationale is due, asks directly for fine location
                // with request code 20; otherwise CompatUtils is given a message to show first.
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 20);
            } else {
                CompatUtils.explainAndRequestLocation(getActivity(), "Location is sent with each acknowledgement");
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Builds the view, registers the location receiver, prepares Play Services location, then
     * loads the cached list (after clearing it and starting a fresh fetch when online) and wires
     * the adapter, paging, sync and info buttons.
     */
    @SuppressLint("WrongConstant")
    @Override public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_notification, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        locationReceiver = new LocationBroadcastReceiver();
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED, so only this
        // app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(locationReceiver, new IntentFilter("Updatedetailadmins"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(locationReceiver, new IntentFilter("Updatedetailadmins"));
        }
        infoButton = (FloatingActionButton) rootView.findViewById(R.id.info);
        syncButton = (FloatingActionButton) rootView.findViewById(R.id.syncNoti);

        final TextView txt = (TextView) rootView.findViewById(R.id.txt);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // prefs must be set before the database reads below, which all key on its empid entry.
        prefs = getActivity().getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);

        // apiClient and locationRequest stay null when Play Services needs an update; onStart
        // checks apiClient for that.
        if (checkPlayServices()) {
            synchronized (this) {

                GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(getActivity());
                clientBuilder.addConnectionCallbacks(this);
                clientBuilder.addOnConnectionFailedListener(this);
                clientBuilder.addApi(LocationServices.API);
                apiClient = clientBuilder.build();
            }
            // Asks for high-accuracy fixes using the interval and count constants declared above.
            locationRequest = new LocationRequest();
            locationRequest.setInterval(locationIntervalMs);
            locationRequest.setFastestInterval(locationFastestIntervalMs);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setNumUpdates(locationPriority);
        }
        networkChecker = new NetworkChecker(getActivity());
        database = new SqliteDataStore(getActivity());
        online = networkChecker.isConnected();
        // Online, the employee's cached rows are deleted and the cursor reset, so the list is
        // rebuilt from the first page of the server history.
        if (online) {

            lastNotificationId = "0";
            database.openDatabase();
            database.db.delete("Notifications", "employeeid=?", new String[]{prefs.getString("empid", "")});
            database.close();
        }
        // Loading local Data, before the history task starts writing through the same store
        database.openDatabase();
        notifications = database.getNotifications(prefs.getString("empid", ""));
        database.close();
        // The file-service fetch starts only after the local read, and its UI rebuild later
        // replaces the adapter set up below.
        if (online) {
            new FileHistoryLoadTask(getActivity()).execute();
        }
        // Offline, the cursor continues from the last cached row; online the table was just
        // cleared, so it stays "0".
        if (notifications.size() > 0) {
            lastNotificationId = notifications.get(notifications.size() - 1)
                    .getNotificationID();
        }
        try {
            Context c = getActivity();
            PackageManager m = c.getPackageManager();
            String s = c.getPackageName();
            // macAddress holds the device's ANDROID_ID, which AcknowledgeTask sends as Macaddress.
            macAddress = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the reloads, this first pass keeps every row, acknowledged or not; the date parse
        // does not affect inclusion.
        pendingNotifications = new ArrayList<>();
        for (int i = 0; i < notifications.size(); i++) {
            try {
                currentDate = dateFormat.parse(currentDateTime);
                notificationDate = dateFormat.parse(notifications.get(i).getDate());
            } catch (ParseException ex) {
                ex.printStackTrace();
                pendingNotifications.add(notifications.get(i));
                continue;
            }
            long diff = currentDate.getTime() - notificationDate.getTime();
            int days = (int) (diff / (1000 * 60 * 60 * 24));
            int hours = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            pendingNotifications.add(notifications.get(i));
        }
        // Loading Adapter with Local Data
        adapter = new NotificationAdapter(getActivity(), pendingNotifications);
        recyclerView.setAdapter(adapter);
        // Assigned after setAdapter; it maps the tapped row the same way as adapterClickListener,
        // plus a debug log.
        adapter.listener = new NotificationAdapter.NotificationClickListener() {
            @Override public final void onItemClick(int position) {
                // The row shown (unacknowledged ones only, after a reload), in the full list.
                position = notifications.indexOf(adapter.notifications.get(position));
                selectedPosition = position;
                Log.d("string", "checking");
                if (notifications != null && notifications.size() > 0) {

                    Boolean isBroadcast = notifications.get(position).getType().equals("NOT");

                    if (!isBroadcast && !notifications.get(position).getAckstatus().equals("1")) {
                        showAcknowledgementOptions();
                    }
                }
            }
        };
        // Pagination data Loader

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState){
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                if (hasMorePages && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                    //Do pagination.. i.e. fetch new data
                    hasMorePages = false;
                    online = networkChecker.isConnected();
                    if (online) {
                        new MobileHistoryLoadTask(getActivity()).execute();
                    } else {
                        hasMorePages = true;
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // Sync repeats the online startup steps: delete the employee's rows, reset the cursor to
        // "0" and fetch from the file service; offline it shows an error dialog instead.
        syncButton.setOnClickListener(new View.OnClickListener() {
           @Override public final void onClick(View view) {
                online = networkChecker.isConnected();
                if (online) {
                    lastNotificationId = "0";
                    database.openDatabase();
                    database.db.delete("Notifications", "employeeid=?", new String[]{prefs.getString("empid", "")});
                    database.close();
                    FileHistoryLoadTask x = new FileHistoryLoadTask(getActivity());
                    x.execute();
                } else {
                    showErrorDialog("Internet Connection Required");
                }
            }
        });
        // Shows the info layout in a plain dialog with no buttons; it can be closed with back, as
        // the builder keeps the default cancelable setting.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                LayoutInflater inflater1 = LayoutInflater.from(getActivity());
                final View dlog = inflater1.inflate(R.layout.info_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("");
                builder.setView(dlog);
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        return rootView;
    }

    /**
     * Shared failure dialog; the Try Again button is handled by RetryListener.
     */
    public final void showErrorDialog(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Failed");
        builder.setMessage(error);
        builder.setPositiveButton("Try Again", new RetryListener());
        builder.show();
    }

    /**
     * Connecting here leads to onConnected, which starts the location updates; apiClient is null
     * when checkPlayServices failed in onCreateView.
     */
    @Override public final void onStart() {
        super.onStart();
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    /**
     * Checks again on each resume so the update prompt reappears while Play Services is still
     * outdated.
     */
    @Override public final void onResume() {
        super.onResume();
        checkPlayServices();
    }

    /**
     * Unregisters before the view goes away; the field is nulled so a second call does not
     * unregister twice, which would throw IllegalArgumentException.
     */
    @Override public final void onDestroyView() {
        if (locationReceiver != null) {
            getActivity().unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Asks the client to connect again; onConnected then requests updates anew.
     */
    @Override public final void onConnectionSuspended(final int i) {
        apiClient.connect();
    }

    @Override public final void onConnectionFailed(final ConnectionResult connectionResult) {
    }

    /**
     * Keeps the latest fix and, on Android 6.0 and later, reads the mockLocation boolean from its
     * extras, defaulting to false when the extras or the key are missing.
     */
    @Override
    public final void onLocationChanged(Location location) {
        lastLocation = location;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Bundle bundle = location.getExtras();
            String mock = location.getProvider();
            mockLocation = bundle != null && bundle.getBoolean("mockLocation", false);
        }
        lastLocation = location;
    }

    /**
     * Rejects an insertion when the whole inserted text occurs in forbiddenChars: a typed "#"
     * returns "" and is dropped, while a pasted "a#" is not a substring and passes; returning null
     * keeps the input as typed.
     */
    public final  InputFilter forbiddenCharFilter = new InputFilter() {
        @Override
        public final CharSequence filter(CharSequence arg0, int arg1, int arg2,
                                         Spanned arg3, int arg4, int arg5) {
            if (arg0 != null && forbiddenChars.contains("" + arg0)) {
                return "";
            }
            return null;
        }
    };


    /**
     * Handler() with no looper binds to the thread that constructs the fragment, so
     * AcknowledgeTask can send errors from its background thread and the dialog is shown on that
     * thread.
     */
    public final  Handler errorHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // Only what == 1 is handled, with the text stored under the "error" key.
            if (message.what == 1) {
                String error = message.getData().getString("error");
                showErrorDialog(error);
            }
        }
    };
    /**
     * Maps message codes 0 to 5 to fixed error texts; any other code shows nothing.
     */
    private final Handler handler = new Handler() {
        @Override
        public final void handleMessage(final Message message) {
            if (message.what == 0) {
                showErrorDialog("Invalid UserId or Password");
            } else if (message.what == 1) {
                showErrorDialog("Only Mio Allowed");
            } else if (message.what == 2) {
                showErrorDialog("UserId is not Active Contact Administrator");
            } else if (message.what == 3
                    || message.what == 3) {
                showErrorDialog("Your Device Clock Date is Not Correct Please Change Your Date Time Setting to Current Date");
            } else if (message.what == 4) {
                showErrorDialog("Couldn't get the location. Make sure location is enabled on the device");
            } else if (message.what == 5) {
                showErrorDialog("Only FLM Or RSM Allowed");
            }
        }
    };
    /**
     * Receives the "Updatedetailadmins" broadcast registered in onCreateView and copies its
     * coordinates and package list into fields; of these, applicationPackages is sent with the
     * acknowledgement.
     */
    public final class LocationBroadcastReceiver extends BroadcastReceiver {
        @Override public final void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Missing keys read as 0.0 for the coordinates and false for isMock, but the extras
            // bundle itself must be present.
            receivedLatitude = b.getDouble("Lati");
            receivedLongitude = b.getDouble("Longi");
            boolean isMockLocation = b.getBoolean("isMock");

            applicationPackages = "";
            // A broadcast without ApplicationPackages leaves null here, not the empty string.
            applicationPackages = b.getString("ApplicationPackages");

        }
    }

    /**
     * Sends one acknowledgement over SOAP on a background thread behind a non-cancelable progress
     * dialog; on an OK reply it updates the cached status and refreshes the list.
     */
    public final class AcknowledgeTask extends AsyncTask<String, Void, Void> {
        public final NotificationModel notification;
        public final ProgressDialog progressDialog;

        /**
         * The dialog is built in the constructor so it is ready to show in onPreExecute; the
         * activity is used only to build it.
         */
        public AcknowledgeTask(FragmentActivity activity, NotificationModel not) {

            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.notification = not;
        }

        @Override public final void onPreExecute() {
            progressDialog.setMessage("Sending Data, please wait.");
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... arg0) {
            try {
                SoapRequest request = new SoapRequest(
                        "http://crm-service.example/",
                        "UpdateManagerJVAcknowledgement");
                request.addProperty("SalesCallId", notification.getSalescallid());
                request.addProperty("ManagerId", managerId);
                request.addProperty("AckStatus", notification.getAckstatus());
                request.addProperty("Latitude", String.valueOf(latitude));
                request.addProperty("Longitude", String.valueOf(longitude));
                // AckDateTime and MobileDateTime both carry the same ackDateTime value.
                request.addProperty("AckDateTime", ackDateTime);
                request.addProperty("FlagIsFake", mockLocation);
                request.addProperty("Macaddress", macAddress);
                request.addProperty("ApplicationPackages", applicationPackages);
                request.addProperty("AckRemarks", remarks);
                request.addProperty("MobileDateTime", ackDateTime);
                request.addProperty("JVAcknowlegementDetailOptions", notification.getAck_PKId());
                SoapEnvelope envelope = new SoapEnvelope();
                envelope.dotNet = true;
                envelope.bodyOut = request;
                HttpTransport transport = new HttpTransport(AppHelper.wsdlUrl);
                ArrayList headerPropertyArrayList = new ArrayList();
                // Connection: close asks the server to end the HTTP connection after this single
                // call.
                headerPropertyArrayList.add(new HttpHeader("Connection",
                        "close"));
                transport.call(ackUrl, envelope, headerPropertyArrayList);
                SoapResult result = (SoapResult) envelope.getResponse();
                // A null result ends the task quietly: no error message is sent, only the progress
                // dialog closes.
                if (result == null) {
                    return null;
                }
                String resp = result.toString();
                // Replies other than the four texts checked below are ignored and leave the cache
                // unchanged.
                if (resp.equals("OK")) {
                    // The confirmation dialog is closed only on an OK reply; on any other reply it
                    // stays open for another try.
                    ackDialog.dismiss();
                    database.openDatabase();
                    // Changing status
                    ContentValues values = new ContentValues();
                    values.put("accStatus", notification.getAckstatus());
                    // Every cached row with this sales call id gets the model's ack status in
                    // column accStatus.
                    database.db.update("Notifications", values, "salescallid=?", new String[]{notification.getSalescallid()});
                    database.close();
                    // Reload Data..
                    database.openDatabase();
                    notifications = new ArrayList<>();
                    notifications = database.getNotifications(prefs.getString("empid", ""));
                    database.close();
                    pendingNotifications = new ArrayList<>();
                    // The reload keeps only rows at ack status "0", so a row whose status was
                    // written as anything else drops out of the list.
                    for (int i = 0; i < notifications.size(); i++) {
                        if (notifications.get(i).getAckstatus().equals("0")) {
                            try {
                                currentDate = dateFormat.parse(currentDateTime);
                                notificationDate = dateFormat.parse(notifications.get(i).getDate());
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                                pendingNotifications.add(notifications.get(i));
                                continue;
                            }
                            long diff = currentDate.getTime() - notificationDate.getTime();
                            int days = (int) (diff / (1000 * 60 * 60 * 24));
                            int hours = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                            pendingNotifications.add(notifications.get(i));
                        }
                    }
                    // Refresh the list on the UI thread
                    getActivity().runOnUiThread(new ScrollPagingSetup(NotificationFragment.this));
                } else if (resp
                        .equals("Application version not allowed to excute the joint visit")) {
                    // Each of the three rejection replies posts its own message runnable to the UI
                    // thread and changes no stored data.
                    getActivity().runOnUiThread(new NotAllowedToast(NotificationFragment.this));
                } else if (resp.equals("InvalidDevice")) {
                    getActivity().runOnUiThread(new NotAuthorizedToast(NotificationFragment.this));
                }else if (resp.equals("SessionExpired")) {
                    getActivity().runOnUiThread(new SessionExpiredToast(NotificationFragment.this));
                }
            } catch (Exception e) {
                // Any exception, network or database, is reported through errorHandler with a
                // generic text, since this runs off the UI thread.
                Message message = Message.obtain();
                Bundle b = new Bundle();
                b.putString("error", "Error Occurred");
                message.setData(b);
                message.what = 1;
                errorHandler.sendMessage(message);
            }
            return null;
        }

        @Override
        public final void onPostExecute(final Void result) {
            // Runs on the UI thread after doInBackground; the try keeps a failing dismiss from
            // crashing the app.
            if (progressDialog != null) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the next page from the mobile service behind a progress dialog; started by the scroll
     * listeners.
     */
    public final class MobileHistoryLoadTask extends AsyncTask<String, Void, Void> {
        public final Activity activity;
        public final ProgressDialog progressDialog;

        public MobileHistoryLoadTask(FragmentActivity activity) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.activity = activity;
        }

        @Override public final void onPreExecute() {
            progressDialog.setMessage("Loading Data, please wait.");
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... arg0) {
            fetchHistoryFromMobileService();
            return null;
        }

        @Override
        public final void onPostExecute(final Void result) {
            if (progressDialog != null) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The toast reports the flag as the fetch left it: "Error Occurred" when it was set,
            // "Data Loaded !" otherwise, including when the page was empty.
            Toast.makeText(activity, historyLoadFailed ? "Error Occurred" : "Data Loaded !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads from the file service; started at startup and by the sync button after the cache is
     * cleared.
     */
    public final class FileHistoryLoadTask extends AsyncTask<String, Void, Void> {
        public final ProgressDialog progressDialog;
        public final Activity activity;

        public FileHistoryLoadTask(FragmentActivity activity) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.activity = activity;
        }

        @Override public final void onPreExecute() {
            progressDialog.setMessage("Loading Data, please wait.");
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... arg0) {
            // execute() runs AsyncTasks one at a time on the default serial executor, so this
            // fetch and any scroll-triggered mobile fetch do not overlap.
            fetchHistoryFromFileService();
            return null;
        }

        @Override
        public final void onPostExecute(final Void result) {

            if (progressDialog != null) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Toast.makeText(activity, historyLoadFailed ? "Error Occurred" : "Data Loaded !", Toast.LENGTH_LONG).show();
        }
    }
}
