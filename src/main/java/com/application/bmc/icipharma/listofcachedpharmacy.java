/*
 * Lists the pharmacy visit logs saved in the local store, narrowed by an all/planned/unplanned
 * radio filter and a search box, and lets the user send one visit to the SFE web service. The
 * activity keeps the last filter and query in two fields, so each control re-filters the adapter
 * with the other control's current value. A tap goes through PharmacyItemClickListener and the
 * confirm dialog, which start PharmacySendTask with the visit's position in the store's order. The
 * task posts the visit as a PharmacyExecution SOAP call. On an OK reply it inserts the product
 * data locally and marks the log Executed.
 */
package com.application.bmc.icipharma;

import android.app.ProgressDialog;
import android.app.SearchManager;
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
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.application.bmc.icipharma.Adapters.VisitListAdapter;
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
public class listofcachedpharmacy extends AppCompatActivity {

    public SqliteDataStore database;
    public ListView listView;
    /**
     * Replaced by fresh reads from the store in onCreate, in the confirm listener and in the send
     * task, and indexed by selectedPosition.
     */
    public ArrayList<PharmacyLog> pharmacies;
    public VisitListAdapter adapter;
    /**
     * Set by the item listener before the confirm dialog opens; the send task receives it as its
     * string parameter.
     */
    public int selectedPosition;

    public SharedPreferences prefs;

    public Button closeButton;

    /**
     * Last radio choice, one of all, planned or unplanned; passed along with the query on every
     * search change.
     */
    public String selectedFilter = "all";
    /**
     * Last search text; passed along with the filter on every radio change.
     */
    public String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofcachedpharmacy);
        setTitle("Acme Health -SFE-CRM # Saved Pharmacy");
        // Shared store from the application object; every read on this screen opens it and closes
        // it around the single call.
        database = MainApplication.dataStore;
        listView = findViewById(R.id.list);

        closeButton = findViewById(R.id.close);

        RadioGroup group = findViewById(R.id.group);

        // Maps the checked button to a filter name; any other id returns before the field or the
        // list changes.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String filter;
                switch (checkedId) {
                    case R.id.all:
                        filter = "all";
                        break;
                    case R.id.planned:
                        filter = "planned";
                        break;
                    case R.id.unplanned:
                        filter = "unplanned";
                        break;
                    default:
                        return;
                }
                selectedFilter = filter;
                // For example, checking planned while the query holds abc calls filter("abc",
                // "planned").
                adapter.filter(searchQuery, filter);
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Finishes this screen and starts the day view as a new activity instead of
                // returning to an earlier one.
                finish();
                Intent intent = new Intent(listofcachedpharmacy.this, DayViewActivity.class);
                startActivity(intent);
            }
        });


        // prefs must be set here before any send, since the task reads the bearer token from it.
        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        database.openDatabase();
        pharmacies = database.getPharmacyLogs();
        database.close();

        // The adapter filters this list; later reloads put new lists into pharmacies without
        // passing them to the adapter.
        adapter = new VisitListAdapter(this, pharmacies);
        listView.setAdapter(adapter);

        // Taps only act while AppHelper.syncEnabled is true.
        listView.setOnItemClickListener(new PharmacyItemClickListener(this));

    }

    //region Overrides
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // These entries come from the shared menu resource, dayview included; the others among
        // them are also consumed in onOptionsItemSelected.
        menu.findItem(R.id.dayview).setVisible(false);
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
        inflater.inflate(R.menu.my5, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The action_search item must carry a SearchView as its action view, since it is cast
        // without a check.
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Configure the search info and add any event listeners
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Keeps the search field expanded in the bar rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);

        // Both callbacks store the text and re-filter with the current radio choice, so the list
        // narrows as the user types. Returning true from submit marks the query handled, so the
        // SearchView does not start its own search.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                searchQuery = s;
                adapter.filter(s, selectedFilter);
                System.out.println("on text chnge text: ".concat(s));
                return true;

            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                searchQuery = s;
                adapter.filter(s, selectedFilter);
                System.out.println("on query submit: ".concat(s));
                return true;
            }
        });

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
    //endregion

    public final class PharmacySendTask extends AsyncTask<String, Void, Void> {
        /**
         * A store object of the task's own on the activity's context, used for this task's reads,
         * insert and update.
         */
        final SqliteDataStore database;
        final ProgressDialog progressDialog;
        public final listofcachedpharmacy activity = listofcachedpharmacy.this;

        /**
         * The progress dialog cannot be dismissed by back or by an outside touch, so it stays up
         * until onPostExecute. The activity field is always the enclosing instance.
         */
        public PharmacySendTask(listofcachedpharmacy activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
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
            pharmacies = database.getPharmacyLogs();
            database.close();

            // For example execute("4") sends the fifth log. A non-numeric value throws here,
            // before the try; an out-of-range one throws at the first get inside it and ends in
            // the catch.
            int x = Integer.valueOf(params[0]);

            String serverUrl = AppHelper.sfeServerUrl + "SchdulerDayView.asmx";

            try {
                // The operation name here and the SOAP action passed to call below must match;
                // System is sent as a fixed value rather than taken from the log.
                SoapRequest request = new SoapRequest("http://tempuri.org/", "PharmacyExecution");

                request.addProperty("EmployeeID", pharmacies.get(x).empId);
                request.addProperty("DoctorID", pharmacies.get(x).doctorId);
                request.addProperty("PharmacyID", pharmacies.get(x).pharmacyId);
                request.addProperty("PharmacyPotencial", pharmacies.get(x).pharmacyPotencial);
                request.addProperty("productsData", pharmacies.get(x).productsData);
                request.addProperty("VisitDate", pharmacies.get(x).visitDate);
                request.addProperty("IsPlained", pharmacies.get(x).isPlanned);
                request.addProperty("System", "abc");
                request.addProperty("lati", pharmacies.get(x).lat);
                request.addProperty("longi", pharmacies.get(x).lng);

                SoapEnvelope envelope = new SoapEnvelope();

                envelope.dotNet = true;
                envelope.bodyOut = request;

                HttpTransport ht = new HttpTransport(serverUrl);

                ArrayList<HttpHeader> headers = new ArrayList<>();
                // The token comes from the activity's preferences opened in onCreate.
                String token = prefs.getString("bearerToken", "");
                headers.add(new HttpHeader("Authorization", "Bearer " + token));
                headers.add(new HttpHeader("Connection", "close"));
                ht.call("http://tempuri.org/PharmacyExecution", envelope, headers);

                SoapResult result = (SoapResult) envelope.getResponse();

                // A null response skips every branch, so no message is posted and the user only
                // sees the progress dialog close.
                if (result != null) {

                    String reply = result.toString();

                    // Access denied is matched anywhere in the reply; success needs the exact
                    // whole text OK, and every other reply goes to the error runnable.
                    if (reply.contains("Access denied")) {

                        runOnUiThread(new PharmacyAccessDeniedRunnable(this));

                    } else if (reply.equals("OK")) {

                        // pharma is the same object held in pharmacies, so the status change also
                        // shows in the reloaded list before anything is stored.
                        PharmacyLog pharma = pharmacies.get(x);
                        pharma.status = "Executed";

                        database.openDatabase();
                        // the potential must be a valid number before the row is stored
                        Integer.valueOf(pharmacies.get(x).pharmacyPotencial);
                        // If the potential is not a whole number, such as 12.5, the valueOf above
                        // throws, so neither this insert nor the status update runs and the catch
                        // posts the connection error runnable. The insert stores the product and
                        // potential lists, not the productsData text sent to the server.
                        database.insertPharmacyData(
                                pharmacies.get(x).pharmacyId, // pharmacy id
                                pharmacies.get(x).doctorId,
                                pharmacies.get(x).visitDate,
                                pharmacies.get(x).products,
                                pharmacies.get(x).potentialsOfProducts,
                                pharmacies.get(x).potentials);
                        database.close();

                        // The log is marked Executed only after the insert returns, in a second
                        // open and close of the store, and is matched by its id rather than its
                        // position.
                        database.openDatabase();
                        database.updatePharmacyLog(pharma, String.valueOf(pharmacies.get(x).id));
                        database.close();

                        // Posted to the UI thread only on the OK path, after both store writes.
                        Runnable rd = new SaveSuccessRunnable(this);
                        runOnUiThread(rd);

                    } else {

                        // Any reply other than OK or an access-denied text ends here, and the log
                        // keeps its UnExecuted status.
                        runOnUiThread(new PharmacyErrorRunnable(this));

                    }
                }

            } catch (Exception e) {

                String message = e.getMessage();
                // Any exception from building, sending or reading the call, or from the potential
                // check, ends here; the log keeps its status.
                runOnUiThread(new PharmacyConnectionErrorRunnable(this));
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
