/*
 * Lists the call records stored in the local SQLite store, lets the user narrow them by planned or
 * unplanned status and by search text, and sends one stored call to the server when its row is
 * tapped. onCreate loads the records into the calls list and builds the adapter, and the radio,
 * search and click listeners all rely on both. A tap saves the row index in selectedPosition, and
 * the confirm dialog reads it back to decide one of three things: start the background upload,
 * report that the call was already saved, or offer to delete the record. The upload task rebuilds
 * the request from the record's stored JSON, posts it, and on success marks the record executed in
 * memory and in the database.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import network.HttpConnectionService;
import androidx.appcompat.app.AppCompatActivity;
import com.application.bmc.icipharma.Adapters.LazyAdapter;
import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import util.MenuUtils;

public class listofcachedcalls extends AppCompatActivity {

    public ListView listView;
    public SqliteDataStore dbHelper;
    /**
     * Rows read from the database in onCreate and read again after a delete. List positions index
     * straight into it. The upload task changes the _issend field of an entry in place.
     */
    public ArrayList<Calls> calls;
    public TextView lastSyncText;
    public SharedPreferences prefs;
    public Button closeButton;
    public LazyAdapter adapter;

    /**
     * Holds "planned", "unplanned" or "all". It is kept next to searchText so that each
     * filterCalls call gets both the current status and the current text.
     */
    public String statusFilter = "all";
    public String searchText = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofcachedcalls);
        lastSyncText = (TextView) findViewById(R.id.lastsynctextcalls);
        setTitle("Harbor Health -SFE-CRM #" +
                " " + "Saved Calls");
        dbHelper = MainApplication.dataStore;
        listView = (ListView) findViewById(R.id.list);
        closeButton = (Button) findViewById(R.id.close);


        RadioGroup radioGroup = findViewById(R.id.group);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id that matches none of the three buttons returns early, so the filter stays
                // as it was.
                switch (checkedId) {
                    case R.id.planned:
                        statusFilter = "planned";
                        break;

                    case R.id.unplanned:
                        statusFilter = "unplanned";
                        break;

                    case R.id.all:
                        statusFilter = "all";
                        break;

                    default:
                        return;
                }

                // Re-filters with the stored searchText, so switching status keeps whatever search
                // the user has typed. It needs the adapter that onCreate builds.
                adapter.filterCalls(searchText, statusFilter);
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // finish() only closes this screen once the handler returns, so the day view is
                // still started on the next line.
                finish();
Intent intent1 = new Intent(listofcachedcalls.this,DayViewActivity.class);
startActivity(intent1);
            }
        });

        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        // Falls back to an empty string when no sync time has been stored, so the label then shows
        // only its prefix.
        String lastSyncTime = prefs.getString("lastSyncTimeCallExecution","");
        lastSyncText.setText("Last Auto Synced: "+lastSyncTime);
        // The shared store is opened, read and closed around each access. Every database use on
        // this screen follows that pattern.
        dbHelper.openDatabase();
        calls = dbHelper.getCallLogs();
        dbHelper.close();

        adapter = new LazyAdapter(this,calls);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            public void onItemClick(AdapterView<?> a, View v, final int position, long id)
            {
                // When sync is turned off in AppHelper, tapping a row does nothing.
                if(AppHelper.syncEnabled) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(listofcachedcalls.this);
                    dialog.setTitle(calls.get(position)._Docname);
                    // Stored in a field because the dialog button handlers run later and read the
                    // position from here, not from the click arguments.
                    selectedPosition = position;

                    dialog.setMessage("Are you sure you want to execute this call now ?");
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Branches on the status text. "UnExecuted" starts the upload,
                            // "Executed" shows a toast, and any other value opens a delete prompt.
                            if (calls.get(selectedPosition)._issend.equals("UnExecuted"))
                                new BackgroundTaskCallSendToJson(listofcachedcalls.this).execute(String.valueOf(selectedPosition));
                            else if (calls.get(selectedPosition)._issend.equals("Executed")) {
                                Toast.makeText(getBaseContext(), "Call Already Saved", Toast.LENGTH_LONG).show();
                            } else {
                                // Neither executed nor pending: offer to delete the broken call
                                android.app.AlertDialog.Builder dialog1 = new android.app.AlertDialog.Builder(listofcachedcalls.this);
                                dialog1.setTitle("Error in Call !");
                                dialog1.setMessage("Delete this call now ?");
                                dialog1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dbHelper.openDatabase();
                                        // Deletes by the record's numeric id. The list is then
                                        // reloaded and a new adapter is set, so the deleted row
                                        // disappears from the screen.
                                        dbHelper.db.delete("CallLogs", "id=" + String.valueOf(calls.get(selectedPosition)._ID), null);
                                        dbHelper.close();
                                        dbHelper.openDatabase();
                                        calls = dbHelper.getCallLogs();
                                        dbHelper.close();
                                        adapter = new LazyAdapter(listofcachedcalls.this, calls);
                                        listView.setAdapter(adapter);
                                    }
                                });
                                dialog1.setNegativeButton("No", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                android.app.AlertDialog alert = dialog1.create();
                                // Touching outside the dialog does not dismiss it, so the user has
                                // to choose Yes or No.
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();
                            }
                        }
                    });
                    dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Same behaviour as the delete prompt: the confirmation closes only through
                    // its buttons.
                    AlertDialog alert = dialog.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            }
        });
    }


    /**
     * Uploads one stored call, given its list position as a string, and then reports the outcome.
     * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground parses the
     * record's _Parameter JSON into CallJsonToSend objects, copies the first one into a request,
     * posts it and reads the reply. Each outcome is shown by handing a runnable to the UI thread.
     * onPostExecute then dismisses the dialog. As an inner class, it reads and updates the
     * activity's calls list directly.
     */
    public class BackgroundTaskCallSendToJson extends AsyncTask<String, Integer, Void> {

        public ProgressDialog progressDialog;
        public final listofcachedcalls activity = listofcachedcalls.this;
        private SqliteDataStore dbHelper;
        Gson gson;
        Type listType;

        public BackgroundTaskCallSendToJson(listofcachedcalls context) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The task uses its own SqliteDataStore built from the activity, separate from
            // MainApplication.dataStore, which the activity itself uses.
            dbHelper = new SqliteDataStore(context);
            gson = new Gson();
            // The TypeToken keeps the generic List<CallJsonToSend> type, so Gson builds typed
            // elements instead of plain maps.
            listType = new TypeToken<List<CallJsonToSend>>(){}.getType();
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Executing Call, please wait.");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... ID) {
            SqliteDataStore dbHelper = this.dbHelper;
            // Turns off HTTP keep-alive through a JVM-wide system property, which affects every
            // later HttpURLConnection in the process, not only this request.
            System.setProperty("http.keepAlive", "false");

            List<CallJsonToSend> postsJsonList = new ArrayList<>();
            // The single argument is the position passed in as String.valueOf(selectedPosition),
            // for example "3" for the fourth row.
            int i = Integer.valueOf(ID[0]);
            // The stored parameter is a JSON array, and only element 0 is used to build the
            // request below.
            postsJsonList = gson.fromJson(calls.get(i)._Parameter, listType);

            JSONObject jParams=new JSONObject();

            try
            {
                // The JSON keys must match the names the server expects. Each value comes from the
                // stored call, except "activity".
                jParams.put("isPlanned", postsJsonList.get(0).getIsPlanned());
                jParams.put("date", postsJsonList.get(0).getDate());
                jParams.put("startTime", postsJsonList.get(0).getStartTime());
                jParams.put("docDetail", postsJsonList.get(0).getDocDetail());
                jParams.put("endTime", postsJsonList.get(0).getEndTime());
                // Fixed at "5" for every upload, whatever the stored record contains.
                jParams.put("activity", "5");
                jParams.put("reason", postsJsonList.get(0).getReason());
                jParams.put("product1", postsJsonList.get(0).getProduct1());
                jParams.put("product2", postsJsonList.get(0).getProduct2());
                jParams.put("product3", postsJsonList.get(0).getProduct3());
                jParams.put("product4", postsJsonList.get(0).getProduct4());
                jParams.put("sample1", postsJsonList.get(0).getSample1());
                jParams.put("sampleQty1", postsJsonList.get(0).getSampleQty1());
                jParams.put("sample2", postsJsonList.get(0).getSample2());
                jParams.put("sampleQty2", postsJsonList.get(0).getSampleQty2());
                jParams.put("sample3", postsJsonList.get(0).getSample3());
                jParams.put("sampleQty3", postsJsonList.get(0).getSampleQty3());
                jParams.put("reminder1", postsJsonList.get(0).getReminder1());
                jParams.put("reminder2", postsJsonList.get(0).getReminder2());
                jParams.put("reminder3", postsJsonList.get(0).getReminder3());
                jParams.put("jvflm", postsJsonList.get(0).getJvflm());
                jParams.put("jvslm", postsJsonList.get(0).getJvslm());
                jParams.put("gift", postsJsonList.get(0).getGift());
                jParams.put("giftQty", postsJsonList.get(0).getGiftQty());
                jParams.put("callNotes", postsJsonList.get(0).getCallNotes());
                jParams.put("employeeId", postsJsonList.get(0).getEmployeeId());
                jParams.put("coaching", postsJsonList.get(0).getCoaching());
                jParams.put("lati", postsJsonList.get(0).getLatitude());
                jParams.put("longi", postsJsonList.get(0).getLongitude());
                jParams.put("Flag", postsJsonList.get(0).getFlag());
                jParams.put("AppVersion", postsJsonList.get(0).getAppversion());
                jParams.put("MacAddress", postsJsonList.get(0).getMacaddress());
                jParams.put("ApplicationPackages", postsJsonList.get(0).getApplicationpackages());
                jParams.put("executionDateTime", postsJsonList.get(0).getExecutionDateTime());
                jParams.put("StockDataJson", postsJsonList.get(0).getStockDataJson());

                    String CallsUrl = AppHelper.wsdlUrl+"SaveCallForMobileFakeCallTracing";
                    // A null result is handled below as a connection error, before any parsing.
                    String resultresp = HttpConnectionService.request(CallsUrl,"POST",jParams.toString(), listofcachedcalls.this);

                    if(resultresp != null) {
                        // A reply containing "Access denied" is not parsed as JSON. It goes
                        // straight to the dismiss runnable.
                        if (!resultresp.contains("Access denied")) {
                            JSONObject jj1 = new JSONObject(resultresp);
                            // The reply is a JSON object whose "d" field holds a status word. That
                            // word picks which runnable runs.
                            String response1 = jj1.getString("d");
                            // Only "CallSaved" changes local data. The stored record is updated,
                            // and the daily plan is marked executed using the call's date and
                            // planned flag.
                            if (response1.equals("CallSaved")) {
                                // Changing the in-memory entry means a second tap on the same row
                                // hits the "Executed" branch and shows "Call Already Saved"
                                // instead of posting again.
                                calls.get(i)._issend = "Executed";
                                dbHelper.openDatabase();
                                dbHelper.updateCallLog(calls.get(i), String.valueOf(calls.get(i)._ID));
                                dbHelper.close();
                                dbHelper.openDatabase();
                                dbHelper.markDailyCallExecuted(postsJsonList.get(0).getDate(), postsJsonList.get(0).getIsPlanned());
                                dbHelper.close();
                                // doInBackground runs on a worker thread, so every dialog or toast
                                // is passed to runOnUiThread.
                                runOnUiThread(new CallSavedTask(BackgroundTaskCallSendToJson.this));
                            } else if (response1.equals("Meetingandleave")) {
                                // "Meetingandleave", "Already Executed" and "Planned" each have
                                // their own message. Any other status word falls through to the
                                // unable-to-save message.
                                runOnUiThread(new MeetingBlockedToastTask(BackgroundTaskCallSendToJson.this));
                            } else if (response1.equals("Already Executed"))
                                runOnUiThread(new CallDoneToast(BackgroundTaskCallSendToJson.this));
                            else if (response1.equals("Planned"))
                                runOnUiThread(new CallAlreadyPlannedToast(BackgroundTaskCallSendToJson.this));
                            else
                                runOnUiThread(new UnableToSaveToast(BackgroundTaskCallSendToJson.this));
                        } else {
                            runOnUiThread(new CachedCallsDismissRunnable(BackgroundTaskCallSendToJson.this));
                        }
                    } else {
                        runOnUiThread(new CachedCallsConnectionErrorRunnable(BackgroundTaskCallSendToJson.this));
                    }
                }

                catch (Exception ex) {
                    // A failure while building the JSON, sending the request or parsing the reply
                    // lands here and shows a message on the UI thread.
                    runOnUiThread(new CachedCallsToastRunnable(BackgroundTaskCallSendToJson.this));
                }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground returns, whatever the outcome, so the
            // progress dialog is closed in every case.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

    }


    /**
     * Written by the row click handler and read by both dialog handlers and by the upload task's
     * argument.
     */
    public int selectedPosition = 0;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.my5, menu);


        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) item.getActionView();

        // Connects the search view to this activity's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        // Keeps the search field open instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Saved so that a later status change re-applies this text.
                searchText = query;

                // Passes the current status as well, so searching does not reset the radio filter.
                adapter.filterCalls(query, statusFilter);

                System.out.println("on query submit: " + query);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering runs on every keystroke, not only on submit.
                searchText = newText;

                adapter.filterCalls(newText, statusFilter);

                System.out.println("on text chnge text: " + newText);

                return true;
            }
        });

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each call passes two menu item ids, each paired with false. Eight items are covered
        // across these four calls.
        MenuUtils.setItemsVisible(menu, R.id.dayview, false, R.id.refresh, false);
        MenuUtils.setItemsVisible(menu, R.id.sampledetails, false, R.id.unplan, false);
        MenuUtils.setItemsVisible(menu, R.id.att1, false, R.id.doclocreset, false);
        MenuUtils.setItemsVisible(menu, R.id.menuCachedData, false, R.id.logout, false);

        // Shows the stored username as the title of the welcome item, but only when that key
        // exists in preferences.
        if (prefs.contains("username")) {
            String username = prefs.getString("username", null);
            (menu.findItem(R.id.welcome)).setTitle(username);
        }

        return true;

    }




    /**
     * Most item ids are consumed by returning true and do nothing else. Only menubottom opens
     * something, and ids not listed here go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {


            case R.id.logout:

                return true;

            case R.id.menuCachedData:
                return true;
            case R.id.doclocreset:
                return true;
            case R.id.att1:
                return true;
            // With no return here, refresh falls through to the sampledetails case and returns
            // true.
            case R.id.refresh:

            case R.id.sampledetails:
                return true;
            case R.id.unplan:
                return true;

            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(listofcachedcalls.this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Back opens the home screen instead of finishing this activity, so the activity stays in its
     * task.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }



}
