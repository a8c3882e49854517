/*
 * Lists the care-customer calls held in the local store and uploads one on demand. onCreate wires
 * the RecyclerView and calls refresh, which reloads the rows from the shared
 * MainApplication.dataStore and installs a new adapter whose listener starts SendCareCustomerTask
 * for the confirmed row. The task writes that row as a one-element JSON array to a cache file,
 * posts it, and turns each reply entry into a row update or a notice run on the UI thread. When
 * the task ends, it dismisses its progress dialog and reloads the list so that an executed row
 * shows its new state.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The care-customer calls stored on the device (table CareCustomer); tapping an unexecuted one
 * sends it by the same upload as TradeActivity, and one the server already holds may be deleted.
 */
public class SavedCareCustomer extends AppCompatActivity {

    /**
     * Raw list as returned by getCareCustomers; the execute dialog reads it by tapped position and
     * casts the entry to CareCustomerJsonToSend.
     */
    public ArrayList customers;
    public SqliteDataStore dataStore;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public CareCustomerAdapter adapter;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_list);
        setTitle("Acme Ltd. -SFE-CRM # Saved Care Customers");
        preferences = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        // Application-wide store that other screens use too; every use here opens it and closes it
        // right after, both on the UI thread and inside the background upload.
        dataStore = MainApplication.dataStore;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (TextView) findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refresh();
    }

    /**
     * Runs on create and after each upload; the adapter and its listener are rebuilt together, so
     * tap positions refer to the list just loaded.
     */
    public final void refresh() {
        dataStore.openDatabase();
        customers = dataStore.getCareCustomers();
        dataStore.close();
        adapter = new CareCustomerAdapter(customers);
        adapter.listener = new AdapterItemListener(this);
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(customers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showWarning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Setting cancelable to false means the dialog closes only through Send, handled by
     * ErrorLogReportClickListener, or Cancel.
     */
    public void showErrorReportDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_error_report, null);
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setCancelable(false)
                .setView(view)
                .setPositiveButton("Send", new ErrorLogReportClickListener(this))
                .setNegativeButton("Cancel", new CancelDialogListener())
                .show();
    }

    /** The list's tap handler: CareCustomerAdapter asks for confirmation and sends the row. */
    public static final class AdapterItemListener implements CareCustomerAdapter.CareCustomerClickListener {
        public final SavedCareCustomer activity;

        public AdapterItemListener(SavedCareCustomer activity) {
            this.activity = activity;
        }

        /** "Yes" of the "execute care customer ?" dialog: sends the row at the tapped position. */
        public static final class ExecuteDialogClickListener implements DialogInterface.OnClickListener {
            public final AdapterItemListener listener;
            public final int position;

            public ExecuteDialogClickListener(AdapterItemListener listener, int position) {
                this.listener = listener;
                this.position = position;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SavedCareCustomer activity = listener.activity;
                // The position indexes customers as loaded by the last refresh; the qualified new
                // is needed because SendCareCustomerTask is an inner class bound to this activity,
                // and each confirmed tap starts a separate task.
                activity.new SendCareCustomerTask((CareCustomerJsonToSend) activity.customers.get(position)).execute();
            }
        }
    }

    /**
     * Uploads one stored call as a JSON file (mobileservice.svc/UploadCareCustomer) and marks the
     * row Executed when the server answers "CareSaved".
     */
    public final class SendCareCustomerTask extends AsyncTask<Void, Void, Void> {
        public final CareCustomerJsonToSend customer;
        public ProgressDialog progressDialog;

        public SendCareCustomerTask(CareCustomerJsonToSend customer) {
            this.customer = customer;
            progressDialog = new ProgressDialog(SavedCareCustomer.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Adding care customer, please wait.");
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ArrayList<CareCustomerJsonToSend> calls = new ArrayList<>();
                calls.add(customer);
                // Even a single call is wrapped in a list, so the uploaded file holds a JSON array
                // of one element.
                String json = new Gson().toJson(calls, new CareCustomerListSentTypeToken().getType());
                // The name is the current time as month, day, four-digit year, 12-hour-clock hour,
                // minute and second, then an underscore and the empid preference; a missing empid
                // gives the text null. The same name is appended to the request path.
                String fileName = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime())
                        + "_" + preferences.getString("empid", null);
                File file = new File(getExternalCacheDir(), fileName + ".txt");
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    stream.write(json.getBytes());
                } finally {
                    stream.close();
                }
                HttpPost post = new HttpPost((AppHelper.baseUrl + "WebService/mobileservice.svc/UploadCareCustomer/" + fileName + ".txt").trim());
                post.setHeader("Content-type", "application/json");
                post.setEntity(new FileEntity(file, "text/plain"));
                HttpResponse response = new DefaultHttpClient().execute(post);
                String body = EntityUtils.toString(response.getEntity());
                file.delete();
                // The reply is a quoted JSON string: a body of
                // "[{\"CallResponseMessage\":\"CareSaved\"}]", outer quotes included, becomes
                // [{"CallResponseMessage":"CareSaved"}], which is then URL-decoded and parsed. A
                // body under two characters makes substring throw, which ends up in the catch
                // below.
                body = body.substring(1, body.length() - 1).replace("\\", "");
                JSONArray results = new JSONArray(URLDecoder.decode(body, "UTF-8"));
                // Each reply object is handled on its own, so a reply with several entries can
                // update the row and also show several notices.
                for (int i = 0; i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    String message = result.getString("CallResponseMessage");
                    // Only a successful entry whose message is exactly CareSaved marks the row
                    // Executed and writes it back; a CareSaved entry flagged unsuccessful falls
                    // through to the last branch and is shown as text.
                    if (result.getBoolean("isExecutedSuccessfully") && message.equals("CareSaved")) {
                        customer.setIsExecuted("Executed");
                        dataStore.openDatabase();
                        dataStore.updateCareCustomer(customer);
                        dataStore.close();
                        runOnUiThread(new CareCustomerAddedNotifier(SavedCareCustomer.this));
                    } else if (message.equals("Already Exist")) {
                        runOnUiThread(new DoctorExistsDialogRunnable(SavedCareCustomer.this, customer));
                    } else if (message.equals("Planned")) {
                        runOnUiThread(new AlreadyPlannedNotifier(SavedCareCustomer.this));
                    } else if (message.equals("PreeDays")) {
                        runOnUiThread(new PreviousDaysCallRunnable(SavedCareCustomer.this));
                    } else if (message.equals("Not Allowed")) {
                        runOnUiThread(new CareCallDateWarningRunnable(SavedCareCustomer.this));
                    } else {
                        // Both leave-related codes map to one fixed sentence; any other message,
                        // including an unknown code, is shown exactly as received.
                        final String notice = message.equals("Meetingandleave") || message.equals("leaveMarked")
                                ? "You cannot execute call for today since you're on leave or unplanned meeting" : message;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMessage(notice);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any failure in writing, sending or parsing ends the whole loop here; the message
                // goes to AppHelper.writeLog with a timestamp and the screen name before a
                // runnable is posted.
                AppHelper.writeLog(" <<<DateTime : " + new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime())
                        + "\n, Screen : SavedCareCustomer\n, Error : " + e.getMessage() + "\n\n>>> ");
                runOnUiThread(new SavedCareCustomerRefreshTask(SavedCareCustomer.this));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute already runs on the UI thread, where runOnUiThread executes at once;
            // the dialog is dismissed and the list reloaded after both success and failure.
            runOnUiThread(new CustomerDialogDismissRunnable(this));
            runOnUiThread(new RefreshCustomerRunnable(SavedCareCustomer.this));
        }
    }
}
