/*
 * Lists the planned calls of one day, read from the local store and, when the store has none for
 * that day, fetched from the day-view SOAP service, stored, then read again. showDay runs the read
 * and the download on a worker thread and hands every view change back through runOnUiThread, so
 * downloadPlans and logout must not run on the main thread. A refused session ("Access denied")
 * turns into the logout prompt. The options menu opens the other screens, the bottom-sheet menu
 * and a confirmed logout on its own thread.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.icipharma.Adapters.DayPlanAdapter;
import com.application.bmc.icipharma.Models.listmodel;
import com.application.bmc.icipharma.data.SqliteDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

/**
 * The rep's day view: the planned calls of the chosen day (DailyCallsData), fetched from the
 * server's day-view service when the day has none stored yet. Each row offers its visit types.
 */
public class DayViewActivity extends AppCompatActivity {

    /**
     * Rebuilt by showDay on the worker thread for each day shown; the posted UI runnables then
     * attach it.
     */
    public DayPlanAdapter adapter;
    public ListView listView;
    public TextView plansCount;
    public TextView dateView;
    /**
     * The day now shown, in the same M/d/yyyy text the stored rows are keyed by.
     */
    public String planDate;
    public SharedPreferences preferences;
    public SqliteDataStore dataStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dayview);
        preferences = getSharedPreferences(AppHelper.preferencesName, MODE_PRIVATE);
        setTitle(preferences.getString("username", "") + " # Day View");
        dataStore = new SqliteDataStore(this);
        listView = findViewById(R.id.listView);
        plansCount = findViewById(R.id.plansCount);
        dateView = findViewById(R.id.date);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(DayViewActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1; there is no zero
                        // padding, so month index 2 with day 5 gives "3/5/" followed by the year.
                        showDay((month + 1) + "/" + dayOfMonth + "/" + year);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        Calendar today = Calendar.getInstance();
        // Opens on today, built the same way as a picked date so both match rows stored under that
        // text.
        showDay((today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH) + "/" + today.get(Calendar.YEAR));
    }

    /**
     * Shows the plan rows of a day (M/d/yyyy, the date the call screens mark rows Executed by).
     * A day with no stored rows is asked from the server first, on a background thread.
     */
    public void showDay(final String date) {
        planDate = date;
        dateView.setText(date);
        // Database and network work stay off the main thread; only the runnables posted with
        // runOnUiThread touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<listmodel> plans = loadPlans(date);
                // Only an empty day goes to the server; once a day has stored rows, showDay reads
                // them locally and does not ask the server again.
                if (plans.isEmpty()) {
                    try {
                        if (downloadPlans(date))
                            plans = loadPlans(date);
                    } catch (Exception e) {
                        // A network failure gets the internet-problem toast and anything else,
                        // such as a missing JSON key, gets the stack-trace toast; either way plans
                        // stays empty and an empty list is still shown.
                        if (e instanceof java.io.IOException)
                            runOnUiThread(new InternetProblemToastRunnable(DayViewActivity.this));
                        else
                            runOnUiThread(new StackTraceToastRunnable(DayViewActivity.this, e));
                    }
                }
                // Built even for an empty day, so the rows of the day shown before are replaced.
                adapter = new DayPlanAdapter(DayViewActivity.this, plans);
                runOnUiThread(new DayViewAdapterRunnable(DayViewActivity.this));
                // The count comes from the same list the adapter holds.
                runOnUiThread(new DayViewDurationRunnable(DayViewActivity.this, plans.size()));
            }
        }).start();
    }

    public ArrayList<listmodel> loadPlans(String date) {
        dataStore.openDatabase();
        ArrayList<listmodel> plans = dataStore.getDailyCalls(date);
        dataStore.close();
        return plans;
    }

    /**
     * SOAP getDailyPlan of the day-view service: the reply is a JSON array of plan rows named as
     * the DailyCallsData columns. Returns false when the server has no plan or refuses.
     */
    public boolean downloadPlans(String date) throws Exception {
        // Used both in the request and as the key the rows are stored under; an empty string is
        // sent when none is saved.
        String empid = preferences.getString("empid", "");
        SoapRequest request = new SoapRequest("http://tempuri.org/", "getDailyPlan");
        request.addProperty("empid", empid);
        request.addProperty("date", date);
        SoapEnvelope envelope = new SoapEnvelope();
        envelope.dotNet = true;
        envelope.bodyOut = request;
        ArrayList<HttpHeader> headers = new ArrayList<HttpHeader>();
        // The stored bearer token authorises this call; the logout call below sends none.
        headers.add(new HttpHeader("Authorization", "Bearer " + preferences.getString("bearerToken", "")));
        headers.add(new HttpHeader("Connection", "close"));
        // Blocking network call, which is why this method runs on showDay's worker thread.
        new HttpTransport(AppHelper.sfeServerUrl + "SchdulerDayView.asmx").call("http://tempuri.org/getDailyPlan", envelope, headers);
        SoapResult result = (SoapResult) envelope.getResponse();
        // No reply body counts as no plan.
        if (result == null)
            return false;
        String text = result.toString();
        // Checked before parsing because the refusal comes as plain text; the prompt is posted to
        // the main thread because this runs on a worker.
        if (text.contains("Access denied")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppHelper.showLogoutConfirmation(DayViewActivity.this);
                }
            });
            return false;
        }
        // Any other text that is not a JSON array, such as an error message, counts as no plan
        // instead of being parsed.
        if (!text.startsWith("["))
            return false;
        JSONArray rows = new JSONArray(text);
        dataStore.openDatabase();
        // Each row is stored under the requested date and employee rather than a date from the
        // reply, so loadPlans finds it with the same key; a missing field throws JSONException and
        // stops the loop.
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            listmodel plan = new listmodel();
            plan.setdocode(row.getString("DocCode"));
            plan.setdocname(row.getString("DoctorName"));
            plan.setdocid(row.getString("DoctorID"));
            plan.setspec(row.getString("Speciality"));
            plan.setclass(row.getString("Class"));
            plan.setplanid(row.getString("plannerID"));
            plan.setst(row.getString("startdate"));
            plan.setet(row.getString("enddate"));
            plan.setType(row.getString("IsExecuted"));
            plan.setdesc(row.getString("MioDescription"));
            dataStore.insertDailyCall(date, empid, plan);
        }
        dataStore.close();
        // An empty array returns false, so showDay skips the reread and shows an empty list.
        return rows.length() > 0;
    }

    /** SOAP AllowlogoutMIO, as HomeActivity's logout: on "OK" the session is cleared and Login opens. */
    public void logout() {
        // Holds the toast text of the two failure paths, posted once at the end.
        String message;
        try {
            SoapRequest request = new SoapRequest("http://www.service-host.example/", "AllowlogoutMIO");
            request.addProperty("GCM_Token", preferences.getString("firebaseToken", ""));
            request.addProperty("UserLoginID", preferences.getString("MobileNumber", ""));
            SoapEnvelope envelope = new SoapEnvelope();
            envelope.dotNet = true;
            envelope.bodyOut = request;
            ArrayList<HttpHeader> headers = new ArrayList<HttpHeader>();
            headers.add(new HttpHeader("Connection", "close"));
            // Goes to the shared ASMX endpoint with HomeActivity's logout action; the call blocks,
            // so it is only started from a worker thread.
            new HttpTransport(AppHelper.wsdlUrl).call(HomeActivity.LOGOUT_URL, envelope, headers);
            SoapResult result = (SoapResult) envelope.getResponse();
            // Only the exact reply "OK" logs out; any other reply keeps the session.
            if (result != null && result.toString().equals("OK")) {
                // The session is cleared before Login opens; commit writes the change at once
                // rather than in the background.
                preferences.edit().clear().commit();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(DayViewActivity.this, Login.class));
                        finish();
                    }
                });
                // Returns so the failure toast below is not shown after a successful logout.
                return;
            }
            message = "Unable to logout please try again";
        } catch (Exception e) {
            message = "Error Occurred";
        }
        final String error = message;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DayViewActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my, menu);
        // The welcome entry shows the stored user name instead of a fixed label.
        menu.findItem(R.id.welcome).setTitle(preferences.getString("username", ""));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            // The refresher is created with this activity and no reference to it is kept.
            new DataRefresher(this);
        } else if (id == R.id.unplan) {
            startActivity(new Intent(this, execwindow.class));
        } else if (id == R.id.att1) {
            startActivity(new Intent(this, execwindow1.class));
        } else if (id == R.id.doclocreset) {
            startActivity(new Intent(this, DocLocationReset.class));
        } else if (id == R.id.menuCachedData) {
            startActivity(new Intent(this, listofcachedcalls.class));
        } else if (id == R.id.logout) {
            new AlertDialog.Builder(this).setTitle("Logout").setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // logout makes a blocking network call, so it runs on a new thread
                            // rather than in the click handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    logout();
                                }
                            }).start();
                        }
                    }).setNegativeButton("No", new CancelClickListener()).show();
        } else if (id == R.id.menubottom) {
            AppHelper.showBottomSheetMenu(this);
        } else {
            // Items not handled here keep the framework's default handling.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
