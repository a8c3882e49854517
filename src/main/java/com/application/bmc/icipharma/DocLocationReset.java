/*
 * Shows the employee's doctors in a filterable list, tracks the device location, and sends a
 * doctor location change request to a SOAP server. onCreate loads doctor rows from the local store
 * into two parallel lists. A row click goes to LocationItemClickListener, whose Save button starts
 * SaveLocationTask with the latest fix stored by onLocationReceived. The task posts the request
 * with the stored bearer token, and on success or on an exception records it locally and opens
 * DayViewActivity. The tracker, prefs, list and database are set up only when both location
 * permissions are granted, so lifecycle and menu methods check for null.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.application.bmc.icipharma.Models.LocationReq;
import com.application.bmc.icipharma.data.SqliteDataStore;
import header.HttpHeader;
import helpers.LocationCallback;
import helpers.LocationHelper;
import helpers.NetworkChecker;
import util.MenuUtils;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DocLocationReset extends AppCompatActivity implements LocationCallback {
    /**
     * Created in onCreate only when permissions are granted and null otherwise, which is why
     * onStart, onStop and onPause check it first.
     */
    public LocationHelper locationTracker;
    public SharedPreferences prefs;
    /**
     * The last fix as text, null until the first onLocationReceived call;
     * SaveLocationClickListener copies all three into each request it builds.
     */
    public String latitude,longitude,dateTime;
    /**
     * Despite its name this is a NetworkChecker; SaveLocationClickListener uses its isConnected
     * result to choose between sending the request and storing it locally.
     */
    public NetworkChecker locationHelper;
    /**
     * Holds the third column of each doctor row at the same index as that row's display text in
     * doctorNames; the two lists must stay in step for the lookup in LocationItemClickListener.
     */
    public ArrayList doctorAddresses=new ArrayList();
    public ListView listView;
    public ArrayList<String> doctorNames = new ArrayList<String>();
    public SqliteDataStore database;
    /**
     * Overwritten from the network check on each Save click before it is read.
     */
    public Boolean locationEnabled =true;

    public DocLocationReset()
    {
        super();
        List<String> loc = new ArrayList<String>();

    }
    /**
     * Called by LocationHelper with each fix; time must be epoch milliseconds as a decimal string,
     * or parseLong throws. Formatting uses the device time zone, so "0" gives 01/01/1970 00:00:00
     * on a UTC device.
     */
    @Override
    public final void onLocationReceived(Location location, String time) {
        latitude=String.valueOf(location.getLatitude());
        longitude=String.valueOf(location.getLongitude());
        long timeMillis = Long.parseLong(time);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        dateTime = format.format(new Date(timeMillis)).toString();

    }

    /**
     * Inflates the menu and wires the search box to the list's text filter: each keystroke
     * refilters, and a submit only logs the query.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my5, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(String text) {

                System.out.println("on query submit: " + text);
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String text) {

                // An emptied search box clears the filter so the full list shows again.
                if (TextUtils.isEmpty(text)) {

                    listView.clearTextFilter();
                } else {

                    listView.setFilterText(text);
                }

                System.out.println("on text chnge text: " + text);
                return true;
            }
        });
        return true;
    }



    /**
     * Without both location permissions only the layout and title are set, and the dialog sends
     * the user to the app settings instead.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_locationreset);
        setTitle("Doctor Location History");
        if (ContextCompat.checkSelfPermission(DocLocationReset.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(DocLocationReset.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            // Reports fixes back through onLocationReceived on this activity; onStart, onStop and
            // onPause drive it.
            locationTracker = new LocationHelper(this.getApplicationContext(), DocLocationReset.this, this,0,0);

            listView = (ListView) findViewById(R.id.doclocresetlv);

            // Required for the setFilterText calls in the search listener to filter the adapter.
            listView.setTextFilterEnabled(true);

            prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
            locationHelper = new NetworkChecker(this);

            database = MainApplication.dataStore;

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // The store is opened only around the read and closed right after; the other uses of
            // database follow the same open and close pairing.
            database.openDatabase();
            ArrayList doctorsOfEmployeeLists = database.getDoctorsOfEmployeeLists();

            database.close();
            doctorNames = new ArrayList<String>();
            doctorAddresses=new ArrayList<>();

            // Each row is a list whose items 0 and 1 form the shown text and whose item 2 goes
            // into doctorAddresses, e.g. row ["A", "B", "C"] shows "A- B" and stores "C".
            for (int i = 0; i < doctorsOfEmployeeLists.size(); i++) {
                List doctorRow = (List) doctorsOfEmployeeLists.get(i);

                doctorNames.add( (String) doctorRow.get(0) + "- " + (String) doctorRow.get(1) );
                doctorAddresses.add((String) doctorRow.get(2));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this,android.R.layout.simple_dropdown_item_1line  , doctorNames);
            listView.setAdapter(adapter);



            // Passing this activity selects the constructor that builds the Save dialog rather
            // than the cached-list path.
            listView.setOnItemClickListener(new LocationItemClickListener(this));
        }
        else{
            showPermissionDialog();
        }

    }

    /**
     * A non-static inner task, so it can reach the enclosing activity's prefs, database and
     * runOnUiThread; SaveLocationClickListener builds it with owner.new.
     */
    public final class SaveLocationTask extends AsyncTask<LocationReq, Void, Void> {
        public final ProgressDialog progressDialog;

        public SaveLocationTask(DocLocationReset activity) {
            // Back presses and outside touches cannot dismiss the dialog, so the user waits while
            // the request runs.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public final void onPreExecute() {
            progressDialog.setMessage("Executing , please wait.");
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(LocationReq... locationReqs) {
            // Only the first request is sent; the caller passes an array of one.
            LocationReq locationReq = locationReqs[0];
            // Turns off HTTP keep-alive, in line with the Connection: close header added below.
            System.setProperty("http.keepAlive", "false");
            String url = AppHelper.sfeServerUrl + "SchdulerDayView.asmx";
            String namespace = "http://tempuri.org/";
            String soapAction = namespace + "PostResetLocation";
            String methodName = "PostResetLocation";
            try
            {
                SoapRequest request = new SoapRequest(namespace, methodName);
                request.addProperty("empId", locationReq.empid);
                request.addProperty("docId", locationReq.docId);
                request.addProperty("date", locationReq.date);
                request.addProperty("Lat", locationReq.lat);
                request.addProperty("Lng", locationReq.lng);
                request.addProperty("Note", locationReq.Note);


                SoapEnvelope envelope = new SoapEnvelope();
                // Uses .NET-style encoding for the ASMX endpoint.
                envelope.dotNet = true;
                envelope.bodyOut = request;

                HttpTransport androidHttpTransport = new HttpTransport(url);
                List<HttpHeader> headerList = new ArrayList<HttpHeader>();
                // The token is read from the bearerToken key; if it is absent, the default empty
                // string follows "Bearer ".
                String Auth = prefs.getString("bearerToken", "");
                headerList.add(new HttpHeader("Authorization", "Bearer " + Auth));
                headerList.add(new HttpHeader("Connection", "close"));
                androidHttpTransport.call(soapAction, envelope,headerList);
                final SoapResult result = (SoapResult) envelope.getResponse();
                // A null response does nothing further here, though onPostExecute still runs.
                if (result != null) {
                    Runnable runnable = null;
                    // The reply text picks the outcome: Access denied, Successfully, Already, or
                    // anything else as an error, each with its own runnable.
                    if (result.toString().equals("Access denied")) {
                        runnable=new DocLocationResetRunnable(DocLocationReset.this);
                    } else {
                        if(result.toString().equals("Successfully")) {
                            // Only a Successfully reply stores the request locally with the status
                            // it was built with, then posts the saved runnable and replaces this
                            // screen with DayViewActivity.
                            database.openDatabase();
                            database.insertLocationRequest(locationReq);
                            database.close();
                            runOnUiThread(new LocationResetSavedRunnable(DocLocationReset.this));
                            Intent intent = new Intent(DocLocationReset.this, DayViewActivity.class);
                            startActivity(intent);
                            DocLocationReset.this.finish();

                            // Returns early so this branch skips the shared runOnUiThread below.
                            return null;
                        }

                        else if(result.toString().equals("Already"))
                        {
                            runnable=new LocationExistsToastRunnable(DocLocationReset.this);
                        }
                        else {
                            runnable=new ErrorToastRunnable(DocLocationReset.this);
                        }

                    }
                    runOnUiThread(runnable);
                }
            }
            catch (Exception e)
            {
                // The request could not be sent: keep it locally as unexecuted
                database.openDatabase();
                // Covers any exception from building, sending or reading the call; every field is
                // copied and only the status changes to UnExecuted.
                database.insertLocationRequest(new LocationReq(locationReq.empid, locationReq.docId, locationReq.doctorname, locationReq.address, locationReq.date, locationReq.lat, locationReq.lng, locationReq.Note, "UnExecuted"));
                database.close();
                runOnUiThread(new DocLocationToastRunnable(DocLocationReset.this));




                // As on success, the user is taken to DayViewActivity and this activity finishes.
                Intent intent = new Intent(DocLocationReset.this, DayViewActivity.class);
                startActivity(intent);
                DocLocationReset.this.finish();


                return null;
            }


            return (null);
        }

        @Override
        public final void onPostExecute(Void unused) {



            // Runs after doInBackground on every path, including the early returns, and hands this
            // task to DocLocationDialogDismissRunnable on the UI thread.
            runOnUiThread(new DocLocationDialogDismissRunnable(this));
        }

    }

    /**
     * The tracker starts here and stops in onStop, so fixes are requested only while the screen is
     * visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (locationTracker != null) {
            locationTracker.start();
        }
    }
    @Override
    public final void onStop() {
        super.onStop();
        if (locationTracker != null) {
            locationTracker.stop();
        }
    }

    /**
     * Most known ids are consumed with no action; only menubottom does work, and unknown ids go to
     * the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            case R.id.att1:
                return true;
            case R.id.refresh:
            case R.id.sampledetails:
            case R.id.unplan:
                return true;
            case R.id.doclocreset:
                return true;
            case R.id.menuCachedData:
                return true;

            case R.id.logout:
                return true;

            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public final void onPause()
    {
        super.onPause();
        if (locationTracker != null) {
            locationTracker.pause();
        }
    }
    /**
     * Hides eight items on this screen and, when a username is stored, shows it as the title of
     * the welcome item; prefs is null if permissions were missing at onCreate.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuUtils.setItemsVisible(menu,R.id.dayview,false,R.id.refresh,false);
        MenuUtils.setItemsVisible(menu,R.id.sampledetails,false,R.id.unplan,false);
        MenuUtils.setItemsVisible(menu,R.id.att1,false,R.id.doclocreset,false);
        MenuUtils.setItemsVisible(menu,R.id.menuCachedData,false,R.id.logout,false);

        if(prefs != null && prefs.contains("username")){
            String username = prefs.getString("username",null);
            MenuItem itemuser = menu.findItem(R.id.welcome);
            itemuser.setTitle(username);

        }
        return true;
    }

    /**
     * A non-cancelable dialog whose ok button opens this app's system settings page with request
     * code 20; SaveLocationClickListener also calls it when permissions are missing at save time.
     */
    public final void showPermissionDialog()
    {
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog,null);
        builder.setView(dialogView);
        builder.setTitle("Permission Should be granted").setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(i, 20);
                    }
                }).show();
    }
}
