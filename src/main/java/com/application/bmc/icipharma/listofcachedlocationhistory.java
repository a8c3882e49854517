/*
 * Shows the location requests saved in the local SQLite store as a list and lets the user send one
 * of them to the SFE web service. onCreate loads the requests once into the locations field and
 * hands that list to the adapter. A tap goes through the item listener and a confirm dialog, which
 * reload the list and start LocationSendTask with the chosen position. The task reloads again off
 * the UI thread, posts the record as a PostResetLocation SOAP call, and on a Successfully reply
 * marks that row Executed in the store.
 */
package com.application.bmc.icipharma;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.icipharma.Adapters.LocationHistoryAdapter;
import com.application.bmc.icipharma.Models.LocationReq;
import com.application.bmc.icipharma.data.SqliteDataStore;

import java.util.ArrayList;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

/**
 * The item and confirm listeners and the inner send task read and write these public fields
 * directly.
 */
public class listofcachedlocationhistory extends AppCompatActivity {

    public SqliteDataStore database;

    public ListView listView;
    /**
     * Replaced by fresh reads from the store in onCreate, in the confirm listener and in the send
     * task; the adapter keeps the list object it was given in onCreate.
     */
    public ArrayList<LocationReq> locations;
    public LocationHistoryAdapter adapter;
    /**
     * Index into locations, set by the item listener before the confirm dialog opens; the send
     * task receives it as its string parameter.
     */
    public int selectedPosition;
    /**
     * Opened in onCreate; the send task reads the bearer token from it, so the task can only run
     * after onCreate.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofcachedlocationhistory);
        setTitle("Acme Health -SFE-CRM # Saved Doctor Location");
        // Shared store from the application object; every read on this screen opens it and closes
        // it around the single call.
        database = MainApplication.dataStore;
        listView = (ListView) findViewById(R.id.list);

        Button exitButton;
        exitButton = (Button) findViewById(R.id.close);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen and starts the day view as a new activity instead of
                // returning to an earlier one.
                finish();
                Intent intent = new Intent(listofcachedlocationhistory.this, DayViewActivity.class);
                startActivity(intent);
            }
        });



        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        database.openDatabase();
        locations = database.getLocationRequests();
        database.close();

        adapter = new LocationHistoryAdapter(this, locations);
        listView.setAdapter(adapter);

        // Taps only act while AppHelper.syncEnabled is true; otherwise the list is display-only.
        listView.setOnItemClickListener(new LocationItemClickListener(this));

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // These entries come from the shared menu resource; hiding them here, and consuming their
        // ids in onOptionsItemSelected, leaves them inert on this screen.
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.doclocreset).setVisible(false);
        menu.findItem(R.id.menuCachedData).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);


        // Puts the saved user name on the welcome item; without a saved name the item keeps its
        // resource title.
        if (prefs.contains("username")) {
            String username = prefs.getString("username", null);
            menu.findItem(R.id.welcome).setTitle(username);
        }

        return true;
    }

    @Override
    public void onBackPressed() {

        // Back opens the home screen instead of finishing, so this activity stays in its task
        // behind the launcher.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.refresh:
            case R.id.unplan:
            case R.id.att1:
            case R.id.doclocreset:
            case R.id.sampledetails:
            case R.id.menuCachedData:
            case R.id.logout:

                // Hidden entries are consumed with no action.
                return true;
            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs one send: onPreExecute shows the progress dialog on the UI thread, doInBackground does
     * the store and network work, and onPostExecute dismisses the dialog once that returns.
     */
    public final class LocationSendTask extends AsyncTask<String, Void, Void> {

        final SqliteDataStore database;
        final ProgressDialog progressDialog;
        /**
         * Always the enclosing activity; the constructor argument is only used as the context for
         * the dialog and the store.
         */
        public final listofcachedlocationhistory activity = listofcachedlocationhistory.this;

        public LocationSendTask(listofcachedlocationhistory activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // A store object of the task's own on the activity's context, used for this task's
            // read and update.
            database = new SqliteDataStore(activity);

        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Executing , please wait.");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Turns off persistent connections for the JVM's HTTP handling process-wide; with the
            // Connection: close header below, the call asks for its connection to be closed
            // afterwards.
            System.setProperty("http.keepAlive", "false");
            database.openDatabase();
            // Reloads so the position indexes the same ordering the confirm listener just checked;
            // this assigns the activity's field from the background thread.
            locations = database.getLocationRequests();
            database.close();

            // For example execute("2") sends the third saved request. A non-numeric value throws
            // here, before the try; an out-of-range one throws at the first get inside it and ends
            // in the catch.
            int x = Integer.valueOf(params[0]);

            String serverUrl = AppHelper.sfeServerUrl + "SchdulerDayView.asmx";

            try {


                // The operation name here and the SOAP action passed to call below must match.
                SoapRequest request = new SoapRequest("http://tempuri.org/", "PostResetLocation");

                request.addProperty("empId", locations.get(x).empid);
                request.addProperty("docId", locations.get(x).docId);
                request.addProperty("date", locations.get(x).date);
                request.addProperty("Lat", locations.get(x).lat);
                request.addProperty("Lng", locations.get(x).lng);
                request.addProperty("Note", locations.get(x).Note);

                SoapEnvelope envelope = new SoapEnvelope();

                envelope.dotNet = true;
                envelope.bodyOut = request;

                HttpTransport ht = new HttpTransport(serverUrl);

                ArrayList<HttpHeader> headers = new ArrayList<>();
                // The token comes from the activity's preferences opened in onCreate.
                String token = prefs.getString("bearerToken", "");
                headers.add(new HttpHeader("Authorization", "Bearer " + token));
                headers.add(new HttpHeader("Connection", "close"));
                ht.call("http://tempuri.org/PostResetLocation", envelope, headers);

                SoapResult result = (SoapResult) envelope.getResponse();

                // A null response skips every branch, so no message is posted and the user only
                // sees the progress dialog close.
                if (result != null) {

                    String reply = result.toString();

                    // Access denied is matched anywhere in the reply; the other outcomes must be
                    // the exact whole text.
                    if (reply.contains("Access denied")) {

                        runOnUiThread(new ReportErrorRunnable(this));
                    } else if (reply.equals("Successfully")) {

                        // lr is the same object held in locations, so the status change also shows
                        // in the reloaded list; the row is written back by its id, not by its
                        // position.
                        LocationReq lr = locations.get(x);
                        lr.Status = "Executed";

                        database.openDatabase();
                        database.updateLocationRequest(lr, String.valueOf(locations.get(x).id));
                        database.close();

                        LocationSaveSuccessRunnable rd = new LocationSaveSuccessRunnable(this);
                        runOnUiThread(rd );

                    } else if (reply.equals("Already")) {

                        // Already leaves the local row as UnExecuted, since no update is made in
                        // this branch.
                        runOnUiThread(new DuplicateLocationToastRunnable(this));

                    } else {

                        runOnUiThread(new LocationHistoryErrorRunnable(this));
                    }
                }

            } catch (Exception e) {

                String message = e.getMessage();
                // Any exception from building, sending or reading the call, including a failed
                // cast of the response, ends here; the row keeps its status.
                runOnUiThread(new ConnectionErrorToastRunnable(this));


            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the UI thread after doInBackground returns, whichever branch was taken, so
            // the dialog closes after success, errors and exceptions alike.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
