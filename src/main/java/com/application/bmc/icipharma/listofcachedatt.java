/*
 * Shows the attendance records cached in SQLite as a list and lets the user resend one to the
 * server. Tapping a row, which works only while AppHelper.syncEnabled is set, opens a Yes/No
 * dialog. Yes reloads the logs and, if the chosen record is still UnExecuted, starts
 * SaveAttendanceTask with its index. The task reloads the logs again and sends a setAttendance
 * SOAP call. It marks the record Executed on a Successfully reply and posts one runnable per
 * outcome to the UI thread. The attendances list and the selectedPosition field are shared by the
 * activity, the listeners and the task, and each reload replaces the list.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.Context;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.icipharma.Adapters.AttendanceAdapter;
import com.application.bmc.icipharma.Models.Att;
import com.application.bmc.icipharma.data.SqliteDataStore;

import java.util.ArrayList;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

public class listofcachedatt extends AppCompatActivity {
    public AttendanceAdapter adapter;
    /**
     * Raw list of Att records from getAttLogs. It is replaced wholesale on every reload, so stored
     * indexes assume the log order does not change between reloads.
     */
    public ArrayList attendances;
    public SqliteDataStore database;
    public ListView listView;
    public SharedPreferences prefs;
    /**
     * Row index of the last tapped item. It is written before the confirm dialog opens and read
     * when Yes is pressed.
     */
    public int selectedPosition;

    /**
     * Asks for confirmation before resending a tapped row; taps are ignored entirely while
     * AppHelper.syncEnabled is false.
     */
    public final class ItemClickListener implements AdapterView.OnItemClickListener {
        public final listofcachedatt activity;

        public ItemClickListener(listofcachedatt activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (AppHelper.syncEnabled) {
                listofcachedatt activity = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The dialog title is the tapped record's type, read from the list as it was at
                // creation or at the last reload.
                android.app.AlertDialog.Builder title = builder.setTitle(((Att) activity.attendances.get(position)).type);
                // Stored on the activity because the Yes handler receives only the dialog and the
                // button, not the row.
                activity.selectedPosition = position;
                title.setMessage("Are you sure you want to Send this now ?");
                builder.setPositiveButton("Yes", new ConfirmClickListener(this));
                builder.setNegativeButton("No", new DismissClickListener());
                Dialog alert = builder.create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        }

        /**
         * Yes handler: it reloads the logs so the status check uses the database rather than the
         * list loaded earlier.
         */
        public final class ConfirmClickListener implements DialogInterface.OnClickListener {
            public final ItemClickListener listener;

            public ConfirmClickListener(ItemClickListener itemClickListener) {
                this.listener = itemClickListener;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ItemClickListener listener = this.listener;
                listener.activity.database.openDatabase();
                listofcachedatt activity = listener.activity;
                activity.attendances = activity.database.getAttLogs();
                activity.database.close();
                // Worked case: if selectedPosition is 2 and row 2 is now Executed, the handler
                // shows Already Saved and sends nothing; if it is UnExecuted, the task starts. The
                // index is applied to the fresh list, so it must still be in range after the
                // reload.
                if (((Att) activity.attendances.get(activity.selectedPosition)).status.equals("UnExecuted")) {
                    // Created through activity.new, so the task's outer instance is this same
                    // activity; the index travels as a string and is parsed back in
                    // doInBackground.
                    activity.new SaveAttendanceTask(activity).execute(String.valueOf(this.listener.activity.selectedPosition));
                } else {
                    Toast.makeText(activity.getBaseContext(), "Already Saved", Toast.LENGTH_LONG).show();
                }
            }
        }

        public final class DismissClickListener implements DialogInterface.OnClickListener {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // No only cancels the dialog; selectedPosition keeps the tapped value until the
                // next tap.
                dialog.cancel();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofcachedatt);
        setTitle("Acme Pharma -SFE-CRM # Saved Attendance");
        // Uses the shared store from MainApplication; each read below opens it and closes it right
        // after.
        this.database = MainApplication.dataStore;
        this.listView = (ListView) findViewById(R.id.list);
        ((Button) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listofcachedatt.this.finish();
                listofcachedatt activity = listofcachedatt.this;
                activity.startActivity(new Intent(activity, DayViewActivity.class));
            }
        });
        // prefs supplies the username for the menu and the bearer token for SaveAttendanceTask, so
        // it must be set before either of them runs.
        this.prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        this.database.openDatabase();
        ArrayList attLogs = this.database.getAttLogs();
        this.database.close();
        this.attendances = attLogs;
        // Rows come from the getAttLogs read done here; the click listener maps a row position
        // straight to an index in attendances.
        this.adapter = new AttendanceAdapter(this, this.attendances);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Passes eight item ids in pairs to MenuUtils.setItemsVisible with false, then hides
        // logout directly.
        util.MenuUtils.setItemsVisible(menu, R.id.refresh, false, R.id.sampledetails, false);
        util.MenuUtils.setItemsVisible(menu, R.id.unplan, false, R.id.att1, false);
        util.MenuUtils.setItemsVisible(menu, R.id.doclocreset, false, R.id.menuCachedData, false);
        MenuItem logout = menu.findItem(R.id.logout);
        logout.setVisible(false);
        // The welcome item shows the stored username when one exists; both branches return true,
        // so the menu is displayed either way.
        if (this.prefs.contains("username")) {
            String message = this.prefs.getString("username", null);
            MenuItem welcome = menu.findItem(R.id.welcome);
            welcome.setTitle(message);
            return true;
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back sends the user to the home screen with a MAIN/HOME intent instead of finishing, so
        // this activity stays in its task.
        Intent s = new Intent();
        s.setAction("android.intent.action.MAIN");
        s.addCategory("android.intent.category.HOME");
        startActivity(s);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Ids hidden in onPrepareOptionsMenu are consumed with no action. Only menubottom does any
        // work, and unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.att1:
            case R.id.doclocreset:
            case R.id.logout:
            case R.id.menuCachedData:
                return true;
            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(this);
                return true;
            case R.id.refresh:
            case R.id.sampledetails:
            case R.id.unplan:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final class SaveAttendanceTask extends AsyncTask<String, Void, Void> {
        /**
         * The dialog is not cancelable and ignores outside taps, so it stays up until
         * onPostExecute dismisses it.
         */
        public final ProgressDialog progressDialog;
        // Activity that owns this task; used by the result runnables
        public final listofcachedatt activity;
        /**
         * A separate SqliteDataStore built from the activity rather than
         * MainApplication.dataStore; it is used for the background reload and the status update.
         */
        public final SqliteDataStore database;

        /**
         * activity is taken from the outer instance, not from the parameter, while the dialog and
         * the data store are built from the parameter.
         */
        public SaveAttendanceTask(listofcachedatt listofcachedatt) {
            this.activity = listofcachedatt.this;
            ProgressDialog dialog = new ProgressDialog(listofcachedatt);
            this.progressDialog = dialog;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            this.database = new SqliteDataStore(listofcachedatt);
        }

        @Override
        public final void onPreExecute() {
            ProgressDialog pd = this.progressDialog;
            pd.setMessage("Executing , please wait.");
            pd.show();
        }

        @Override
        public final Void doInBackground(String... params) {
            // Turns off HTTP keep-alive for the whole process, matching the Connection: close
            // header added below.
            System.setProperty("http.keepAlive", "false");
            SqliteDataStore sqliteDataStore = this.database;
            sqliteDataStore.openDatabase();
            listofcachedatt activity = this.activity;
            // Reloads the logs in the background so the request uses current database rows; this
            // replaces the activity's shared list from a worker thread.
            activity.attendances = sqliteDataStore.getAttLogs();
            sqliteDataStore.close();
            // params[0] must be the decimal row index, for example "2" for the third record of the
            // reloaded list.
            int position = Integer.valueOf(params[0]).intValue();
            String url = AppHelper.sfeServerUrl + "SchdulerDayView.asmx";
            try {
                // Builds setAttendance from the record's type id, timestamp, coordinates,
                // description and employee id. Any exception from here on, including an
                // out-of-range index, goes to the catch.
                SoapRequest soapRequest = new SoapRequest("http://tempuri.org/", "setAttendance");
                soapRequest.addProperty("ID", ((Att) activity.attendances.get(position)).typeid);
                soapRequest.addProperty("Datetime", ((Att) activity.attendances.get(position)).st);
                soapRequest.addProperty("lat", ((Att) activity.attendances.get(position)).lat);
                soapRequest.addProperty("lng", ((Att) activity.attendances.get(position)).lng);
                soapRequest.addProperty("description", ((Att) activity.attendances.get(position)).description);
                soapRequest.addProperty("empid", ((Att) activity.attendances.get(position)).empid);
                SoapEnvelope soapEnvelope = new SoapEnvelope();
                soapEnvelope.dotNet = true;
                soapEnvelope.bodyOut = soapRequest;
                HttpTransport httpTransport = new HttpTransport(url);
                ArrayList arrayList = new ArrayList();
                // The bearer token is read from prefs under bearerToken and sent with a
                // Connection: close header on this one call.
                String token = activity.prefs.getString("bearerToken", "");
                arrayList.add(new HttpHeader("Authorization", "Bearer " + token));
                arrayList.add(new HttpHeader("Connection", "close"));
                httpTransport.call("http://tempuri.org/setAttendance", soapEnvelope, arrayList);
                SoapResult soapResult = (SoapResult) soapEnvelope.getResponse();
                // Replies are handled in this order: a null reply, then any reply containing
                // Access denied, then exact matches. For example, a Leave reply posts
                // LeaveToastRunnable and an unknown string posts ServerErrorToast.
                if (soapResult != null) {
                    String result = soapResult.toString();
                    if (!result.contains("Access denied")) {
                        if (result.equals("Successfully")) {
                            // Only a Successfully reply changes data: the record is set to
                            // Executed and written back by its id, so the Yes handler later
                            // reports it as Already Saved.
                            Att att = (Att) activity.attendances.get(position);
                            att.status = "Executed";
                            sqliteDataStore.openDatabase();
                            sqliteDataStore.updateAttLog(att, String.valueOf(((Att) activity.attendances.get(position)).id));
                            sqliteDataStore.close();
                            activity.runOnUiThread(new AttendanceSavedRunnable(this));
                        } else if (soapResult.toString().equals("NotAllow")) {
                            activity.runOnUiThread(new MarkedToastRunnable(this));
                        } else if (soapResult.toString().equals("AlreadyMeetingStart")) {
                            activity.runOnUiThread(new AlreadyMarkedToastRunnable(this));
                        } else if (soapResult.toString().equals("Not Active")) {
                            activity.runOnUiThread(new SaveFailedToastRunnable(this));
                        } else if (soapResult.toString().equals("Leave")) {
                            activity.runOnUiThread(new LeaveToastRunnable(this));
                        } else {
                            activity.runOnUiThread(new ServerErrorToast(this));
                        }
                    } else {
                        activity.runOnUiThread(new AccessDeniedRunnable(this));
                    }
                } else {
                    activity.runOnUiThread(new NoResponseRunnable(this));
                }
                return null;
            } catch (Exception e) {
                e.getMessage();
                // Failures in the transport, the reply handling or the list lookup all end in
                // ConnectionFailedRunnable on the UI thread. The task still returns normally, so
                // onPostExecute runs.
                activity.runOnUiThread(new ConnectionFailedRunnable(this));
                return null;
            }
        }

        @Override
        public final void onPostExecute(Void result) {
            // Runs on the UI thread once doInBackground returns, closing the dialog after a
            // success, a refusal or a caught exception.
            ProgressDialog pd = this.progressDialog;
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
