/*
 * Lists the new-doctor records held in the local store and uploads one on demand. onCreate sets up
 * the RecyclerView and calls refresh, which reloads the rows from the shared
 * MainApplication.dataStore and attaches a new adapter with DoctorItemClickHandler. SendDoctorTask
 * writes one doctor as a JSON array file, posts it with a bearer token to a base URL taken from
 * preferences, and turns each reply entry into a row update or a notice run on the UI thread.
 * After every run, including an access-denied reply or an exception, onPostExecute dismisses the
 * progress dialog and reloads the list.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.application.bmc.icipharma.Models.NewDoctorJson;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import java.util.List;

/**
 * The new doctors stored on the device (table DocNew), executed or not; tapping an unexecuted one
 * sends it by the same upload as NewDoctorActivtiy.
 */
public class SavedNewDoctors extends AppCompatActivity {

    /**
     * Rows from getNewDoctors in the order returned; a tap position refers to this list as loaded
     * by the last refresh.
     */
    public ArrayList<NewDoctorJson> doctorsList;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SavedDoctorListAdapter adapter;
    public SqliteDataStore database;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_list);
        setTitle("Acme Ltd. -SFE-CRM # Saved Doctors");
        preferences = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        database = MainApplication.dataStore;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (TextView) findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refresh();
    }

    /**
     * Reads the rows between an open and a close of the shared store, then replaces the adapter
     * and its listener together; onPostExecute calls it again after each upload.
     */
    public final void refresh() {
        database.openDatabase();
        doctorsList = database.getNewDoctors();
        database.close();
        adapter = new SavedDoctorListAdapter(doctorsList);
        adapter.itemListener = new DoctorItemClickHandler(this);
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(doctorsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showToast(String message) {
        Toast.makeText(SavedNewDoctors.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Non-cancelable error-report dialog: Send goes to ErrorReportSendListener, Cancel to
     * CancelDialogListener.
     */
    public void showErrorReportDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_error_report, null);
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setCancelable(false)
                .setView(view)
                .setPositiveButton("Send", new ErrorReportSendListener(this))
                .setNegativeButton("Cancel", new CancelDialogListener())
                .show();
    }

    /** The list's tap handler: SavedDoctorListAdapter asks for confirmation and sends the row. */
    public static final class DoctorItemClickHandler implements SavedDoctorListAdapter.OnDoctorClickListener {
        public final SavedNewDoctors activity;

        public DoctorItemClickHandler(SavedNewDoctors activity) {
            this.activity = activity;
        }
    }

    /**
     * Uploads one stored doctor as a JSON file (FileService.svc/InsertNewDoctor) and marks the row
     * Executed when the server answers "Saved".
     */
    public final class SendDoctorTask extends AsyncTask<Void, Void, Void> {
        public final NewDoctorJson doctor;
        public ProgressDialog progressDialog;

        /**
         * The activity argument only supplies the ProgressDialog's context; preferences, the store
         * and the cache directory still come from the enclosing instance.
         */
        public SendDoctorTask(SavedNewDoctors activity, NewDoctorJson doctor) {
            this.doctor = doctor;
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Adding new Doctor, please wait.");
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                List<NewDoctorJson> doctors = new ArrayList<>();
                doctors.add(doctor);
                // The anonymous TypeToken subclass keeps the generic type List<NewDoctorJson>, so
                // Gson writes the one-element list as a JSON array.
                String json = new Gson().toJson(doctors, new TypeToken<List<NewDoctorJson>>() {
                }.getType());
                String archive = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime())
                        + "_" + preferences.getString("empid", null);
                File file = new File(getExternalCacheDir(), archive + ".txt");
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    stream.write(json.getBytes());
                } finally {
                    stream.close();
                }
                // The BaseUrl preference is used when set, otherwise AppHelper.sfeServerUrl; the
                // timestamp-and-empid archive name is appended to the path.
                HttpPost post = new HttpPost((preferences.getString("BaseUrl", AppHelper.sfeServerUrl)
                        + "FileService.svc/InsertNewDoctor/" + archive + ".txt").trim());
                post.setHeader("Content-type", "application/json");
                // With no saved bearerToken the header holds just Bearer and a space.
                post.setHeader("Authorization", "Bearer " + preferences.getString("bearerToken", ""));
                post.setEntity(new FileEntity(file, "text/plain"));
                HttpResponse response = new DefaultHttpClient().execute(post);
                String body = EntityUtils.toString(response.getEntity());
                file.delete();
                // Checked on the raw body before any unwrapping; returning here still ends
                // doInBackground normally, so onPostExecute dismisses the dialog and refreshes as
                // on every other path.
                if (body.contains("Access denied")) {
                    runOnUiThread(new RefreshDoctorsRunnable(SavedNewDoctors.this));
                    return null;
                }
                // Same unwrapping as the care-customer upload: the first and last characters are
                // dropped, backslashes removed, then URL-decoded; entries here carry their text
                // under ResponseMessage.
                body = body.substring(1, body.length() - 1).replace("\\", "");
                JSONArray results = new JSONArray(URLDecoder.decode(body, "UTF-8"));
                for (int i = 0; i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    String message = result.getString("ResponseMessage");
                    // Only isExecutedSuccessfully true together with the exact message Saved marks
                    // the doctor Executed and rewrites its row; other entries leave the row
                    // unchanged.
                    if (result.getBoolean("isExecutedSuccessfully") && message.equals("Saved")) {
                        doctor.setIsExecuted("Executed");
                        database.openDatabase();
                        database.updateNewDoctor(doctor);
                        database.close();
                        runOnUiThread(new SavedDoctorAddedRunnable(SavedNewDoctors.this));
                    } else if (message.equals("PreeDays")) {
                        runOnUiThread(new SavedNewDoctorsPreviousDayNotice(SavedNewDoctors.this));
                    } else if (message.equals("Not Allowed")) {
                        runOnUiThread(new SavedNewDoctorsDateNotice(SavedNewDoctors.this));
                    } else if (message.equals("Meetingandleave") || message.equals("leaveMarked")) {
                        runOnUiThread(new SavedNewDoctorsLeaveNotice(SavedNewDoctors.this));
                    } else {
                        // Already Exist becomes the PMDC sentence; any other code, or a Saved
                        // entry flagged unsuccessful, is shown exactly as received.
                        final String notice = message.equals("Already Exist")
                                ? "Doctor against this PMDC # already exist" : message;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(notice);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a body too short to unwrap or text that is not a JSON
                // array, ends the loop; it is logged with a timestamp before a notice runnable is
                // posted.
                AppHelper.writeLog(" <<<DateTime : " + new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime())
                        + "\n, Screen : SavedNewDoctors\n, Error : " + e.getMessage() + "\n\n>>> ");
                runOnUiThread(new SavedDoctorsSaveRunnable(SavedNewDoctors.this));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            runOnUiThread(new DoctorDialogDismisser(this));
            // Runs on the UI thread, so refresh is called directly; the dismiss runnable above
            // also executes at once, before the reload.
            refresh();
        }
    }
}
